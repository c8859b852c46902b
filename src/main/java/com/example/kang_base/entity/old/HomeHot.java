/*
 * Serializable bean for the market home screen: a list of Banner entries and a list of GoodBlock
 * sections, each GoodBlock carrying its Good entries. Banner and ClickUrl are nested static
 * classes, so they serialize without an outer HomeHot instance. A banner keeps its click target as
 * a raw string. Turning that string into a ClickUrl is a separate parse step that nothing in this
 * file performs.
 */
package com.example.kang_base.entity.old;

import java.io.Serializable;
import java.util.List;

/**
 * The market home: banners and goods blocks.
 */
public class HomeHot implements Serializable {
    private List<Banner> banners;
    private List<GoodBlock> marketAreaProducts;

    public List<Banner> getBanners() {
        return banners;
    }

    public void setBanners(List<Banner> banners) {
        this.banners = banners;
    }

    public List<GoodBlock> getMarketAreaProducts() {
        return marketAreaProducts;
    }

    public void setMarketAreaProducts(List<GoodBlock> marketAreaProducts) {
        this.marketAreaProducts = marketAreaProducts;
    }

    /**
     * A banner: its image, an H5 link, and a click target as ClickUrl JSON.
     */
    public static class Banner implements Serializable {
        private String imageUrl;
        private String href;
        /**
         * Held as unparsed text rather than as a ClickUrl field, so its JSON is only checked when
         * something parses it.
         */
        private String clickUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getClickUrl() {
            return clickUrl;
        }

        public void setClickUrl(String clickUrl) {
            this.clickUrl = clickUrl;
        }
    }

    /**
     * Target of a banner click, as JSON: a native path and its data.
     */

    public static class ClickUrl implements Serializable {
        /**
         * Both parts are plain strings, and data is not parsed here.
         */
        private String path;
        private String data;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
