/*
 * State and endpoint logic of the backend stand-in (see BackendServer, which does the HTTP side).
 * Everything the app's jobs create or change lives here in memory: shops and sign-in tokens,
 * self-run goods and their review, the goods rows each shop carries (market goods it took on and
 * its own shelved goods), uploaded images, lives with their goods, chat and relays, price and
 * promotion settings, real-name status and renewal orders. What no app screen creates (market
 * goods, categories, brands, banners, home blocks, other shops' lives, orders, the open shops)
 * comes from seed.json. Field names are the ones the app's pojos and Kotlin entities read.
 */
package com.calvovan.shop.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.calvovan.shop.stub.server.BackendServer.Fail;
import com.calvovan.shop.stub.server.BackendServer.Part;
import com.calvovan.shop.stub.server.BackendServer.Raw;
import com.calvovan.shop.stub.server.BackendServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

final class ShopBackend {

    interface Handler {
        Object handle(Req r);
    }

    static final class Route {
        final Handler handler;
        final boolean open, newPath;

        Route(Handler handler, boolean open, boolean newPath) {
            this.handler = handler;
            this.open = open;
            this.newPath = newPath;
        }
    }

    /** Verify states of self-run goods as the app sends them in verifyStatusList, by verifyStatus 1..4. */
    private static final String[] VERIFY = {"", "NOT_SUBMIT", "IN_VERIFY", "FAILED", "PASS"};
    private static final long DAY = 24L * 3600 * 1000;

    final Map<String, Route> routes = new HashMap<>();
    private final BackendServer server;
    private final JSONObject seed;
    private final int reviewSeconds;
    private final String secret = UUID.randomUUID().toString();
    private final Random random = new Random();
    private long seq = 100000;

    private final Map<String, JSONObject> shops = new LinkedHashMap<>();     // by login phone
    private final Map<String, String> tokens = new HashMap<>();              // token -> login phone
    private final Map<String, String> smsCodes = new HashMap<>();            // phone -> code
    private final Map<Integer, JSONObject> market = new LinkedHashMap<>();   // market goods by itemId
    private final Map<Integer, JSONObject> own = new LinkedHashMap<>();      // self-run goods by itemId
    private final List<JSONObject> rows = new ArrayList<>();                 // goods rows of shops
    private final Map<Long, JSONObject> lives = new LinkedHashMap<>();
    private final Map<String, Raw> images = new HashMap<>();
    private final List<JSONObject> orders = new ArrayList<>();
    private final Map<String, JSONObject> renewals = new HashMap<>();

    ShopBackend(BackendServer server, String seedText) {
        this.server = server;
        seed = JSON.parseObject(seedText.replace("{base}", server.baseUrl()), Feature.OrderedField);
        reviewSeconds = seed.getIntValue("reviewSeconds");
        for (JSONObject g : list(seed, "goods")) market.put(g.getInteger("itemId"), g);
        for (JSONObject s : list(seed, "shops")) {
            JSONObject shop = newShop(s.getString("phone"), s.getLongValue("companyId"));
            for (String k : s.keySet()) if (!k.equals("agentItems") && !k.equals("expiresInDays")) shop.put(k, s.get(k));
            shop.put("expirationDate", now() + s.getLongValue("expiresInDays") * DAY);
            JSONArray items = s.getJSONArray("agentItems");
            for (int i = 0; items != null && i < items.size(); i++) addRow(shop.getLongValue("companyId"), items.getIntValue(i), false);
            shops.put(shop.getString("loginPhone"), shop);
        }
        for (JSONObject s : list(seed, "lives")) {
            JSONObject l = s.clone();
            l.put("startTime", now() + s.getLongValue("startMinutes") * 60000);
            l.put("startedAt", s.getIntValue("liveStatus") == 2 ? l.getLongValue("startTime") : 0L);
            l.put("isReservation", s.getIntValue("liveStatus") == 1 ? 1 : 0);
            l.put("endTime", s.getIntValue("liveStatus") == 0 ? now() + s.getLongValue("endMinutes") * 60000 : 0L);
            l.put("showPlayback", 1);
            JSONArray groups = new JSONArray();
            JSONArray items = s.getJSONArray("items");
            for (int i = 0; i < items.size(); i++) {
                JSONObject row = rowOf(l.getLongValue("companyId"), 0, items.getIntValue(i));   // a seeded shop's own goods row
                groups.add(obj("agentItemId", row == null ? 0L : row.getLongValue("id"), "itemId", items.getIntValue(i), "sortValue", i, "recommend", false));
            }
            l.put("items", groups);
            l.put("chats", new JSONArray());
            l.put("notices", new JSONArray());
            l.put("redirects", new JSONArray());
            lives.put(l.getLongValue("id"), l);
        }
        for (JSONObject o : list(seed, "orders")) {
            o.put("createdAt", now() - o.getLongValue("hoursAgo") * 3600 * 1000);
            orders.add(o);
        }
        routes();
    }

    /** The shop signed in with this token, or null. */
    JSONObject shopForToken(String token) {
        String phone = token == null ? null : tokens.get(token);
        return phone == null ? null : shops.get(phone);
    }

    /** Publishes a new app build: getLatestVersion offers it to apps below versionCode. */
    void releaseVersion(int versionCode, int isForce) {
        JSONObject v = seed.getJSONObject("latestVersion");
        v.put("versionCode", versionCode);
        v.put("isForce", isForce);
    }

    /** Exact routes, plus the image files under productservice/img/ (open: Glide sends no token). */
    Route find(String path) {
        Route r = routes.get(path);
        if (r != null) return r;
        if (path.startsWith("productservice/img/file/")) {
            String name = path.substring(path.lastIndexOf('/') + 1);
            return new Route(q -> {
                Raw img = images.get(name);
                if (img == null) throw new Fail("图片不存在");
                return img;
            }, true, false);
        }
        if (path.startsWith("productservice/img/seed/")) return new Route(q -> BackendServer.placeholderPng(path), true, false);
        return null;
    }

    private void on(String path, Handler h) {
        routes.put(path, new Route(h, false, false));
    }

    private void open(String path, Handler h) {
        routes.put(path, new Route(h, true, false));
    }

    /** Endpoints only the Kotlin modules call: envelope without responseCode. */
    private void kt(String path, Handler h) {
        routes.put(path, new Route(h, false, true));
    }

    private void routes() {
        // ---------------------------------------------------------------- sign-in and shop
        open("userservice/sms/sendCode", r -> {
            String phone = r.p.getString("phone");
            if (phone == null || phone.length() != 11) throw new Fail("请输入正确的手机号");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(phone, code);
            server.log("SMS code for " + phone + ": " + code);
            return true;
        });
        open("userservice/login/doSmsLoginForApplyShop", r -> {
            String phone = r.p.getString("phone");
            String code = smsCodes.get(phone);
            if (code == null || !code.equals(r.p.getString("smsCode"))) throw new Fail("验证码错误");
            smsCodes.remove(phone);
            JSONObject shop = shops.computeIfAbsent(phone, ph -> {
                server.log("new shop for " + ph + " at the first opening step");
                return newShop(ph, next());
            });
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, phone);
            return obj("id", shop.getString("userId"), "userName", shop.getString("contacts"), "companyId", cid(shop) + "",
                    "shopId", shop.getString("id"), "shopType", shop.getString("type"),
                    "openAccountStatus", shop.getBooleanValue("openAccountStatus"), "accountOpenProcess", shop.getString("openProcess"),
                    "changeRole", false, "headImg", shop.getString("logo"), "token", token, "phone", phone);
        });
        on("userservice/shop/openProcess", r -> r.shop.getIntValue("openProcess"));
        on("userservice/shop/info", r -> shopInfo(r.shop));
        kt("userservice/shop/updateBaseInfo", r -> {
            for (String k : new String[]{"shopName", "contacts", "phone", "logo", "weixnNo", "weixnQrCode"})
                if (r.p.containsKey(k)) r.shop.put(k, r.p.getString(k));
            return true;
        });
        on("userservice/shopMemberDispose/detail", r -> obj("list", list(seed, "memberLevels")));
        on("userservice/shopShow/baseInfo", r -> {
            JSONObject shop = shopByCompany(r.p.getLongValue("companyId"));
            return obj("memberNum", (shop == null ? r.shop : shop).getIntValue("memberNum") + "");
        });
        on("userservice/shop/getCustomerLoginShopWxACode", r -> BackendServer.qrPng("pages/login/login?companyId=" + r.p.getString("companyId")));
        open("userservice/shop/getSmallWxCode", r -> BackendServer.qrPng(r.p.getString("page") + "?scene=" + r.p.getString("sceneMap")));
        on("userservice/shopNotice/tips", r -> {
            long exp = r.shop.getLongValue("expirationDate");
            boolean warn = "GENERAL_SHOP".equals(r.shop.getString("type")) && exp - now() < 30 * DAY;
            return obj("popupExpireWarn", warn, "bannerExpireWarn", warn, "expirationDate", exp);
        });
        kt("userservice/shop/popularize/dispose/info", r -> r.shop.getIntValue("promotionRate"));
        kt("userservice/shop/popularize/dispose/update", r -> {
            int rate = r.p.getIntValue("popularizeRate");
            if (rate < 0 || rate > 100) throw new Fail("比例应在0到100之间");
            r.shop.put("promotionRate", rate);
            return true;
        });
        on("commission-service/invite/company-invitation-code", r -> obj("invitationCode", "KXP" + cid(r.shop)));
        on("commission-service/invite/cloud-team-info", r -> {
            List<String> icons = new ArrayList<>();
            int n = 0;
            for (JSONObject s : shops.values()) {
                if (!(cid(r.shop) + "").equals(s.getString("invitationCompanyId"))) continue;
                n++;
                if (icons.size() < 4 && s.getString("logo") != null && !s.getString("logo").isEmpty()) icons.add(s.getString("logo"));
            }
            return obj("shopNum", n + "", "consumerNum", r.shop.getIntValue("consumerNum") + "", "showIcons", icons);
        });

        // ---------------------------------------------------------------- orders and money (orders come from the seed)
        on("orderservice/order/shop/count", r -> myOrders(r, o ->
                (!r.p.containsKey("orderStatus") || o.getIntValue("status") == r.p.getIntValue("orderStatus"))
                        && (!r.p.containsKey("itemType") || o.getBooleanValue("selfItem") == (r.p.getIntValue("itemType") == 2))
                        && (!r.p.getBooleanValue("queryAfterSale") || o.getBooleanValue("afterSale"))).size());
        on("orderservice/afterSale/shop/count", r -> myOrders(r, o -> o.getBooleanValue("afterSale")
                && (!r.p.containsKey("itemType") || o.getBooleanValue("selfItem") == (r.p.getIntValue("itemType") == 2))).size());
        on("orderservice/order/shop/queryShopOrderData", r -> {
            List<JSONObject> today = myOrders(r, o -> o.getIntValue("status") > 0 && isToday(o.getLongValue("createdAt")));
            return obj("income", sum(today, "profit"), "orderCount", today.size(), "orderAmount", sum(today, "amount"));
        });
        on("settleservice/fund-account/show", r -> {
            String settled = sum(myOrders(r, o -> o.getIntValue("status") == 3), "profit");
            String pending = sum(myOrders(r, o -> o.getIntValue("status") == 1 || o.getIntValue("status") == 2), "profit");
            String today = sum(myOrders(r, o -> o.getIntValue("status") > 0 && isToday(o.getLongValue("createdAt"))), "profit");
            return obj("balanceAccount", settled, "totalIncome", settled, "orderIncome", settled, "pendingSettle", pending,
                    "todayIncome", today, "commissionIncome", "0.00", "limitAccount", "0.00", "marketingAccount", "0.00",
                    "totalWithdraw", 0, "cloudMasterSettledIncome", settled, "cloudMasterUnSettledIncome", pending);
        });
        on("orderservice/cloudWarehouse/AccumulatedAndTodayEarningsDetail", r -> {
            List<JSONObject> paid = myOrders(r, o -> o.getIntValue("status") > 0);
            List<JSONObject> today = myOrders(r, o -> o.getIntValue("status") > 0 && isToday(o.getLongValue("createdAt")));
            return obj("accumulativeSales", sum(paid, "amount"), "accumulativeOrderCount", paid.size() + "",
                    "accumulativeProfits", sum(paid, "profit"), "todaySales", sum(today, "amount"),
                    "todayOrderCount", today.size() + "", "todayProfits", sum(today, "profit"));
        });
        on("orderservice/shopOrder/create", r -> {
            String id = "R" + next();
            renewals.put(id, obj("relationId", id, "companyId", cid(r.shop), "amount", "599.00", "paid", false));
            return id;
        });
        on("settleservice/trade/kxp-order-pay", r -> {
            // Billing stand-in: a prepay is made, nothing ever pays it, so the order stays unpaid.
            if (renewals.get(r.p.getString("relationId")) == null) throw new Fail("订单不存在");
            String prepay = "prepay" + next();
            JSONObject pay = obj("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", prepay,
                    "noncestr", sign("nonce", prepay).substring(0, 16), "timestamp", now() / 1000 + "",
                    "package", "Sign=WXPay", "sign", sign("pay", prepay));
            return obj("payInfo", pay.toJSONString());
        });

        // ---------------------------------------------------------------- images
        on("productservice/img/multiUpload", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Part p : r.parts) out.add(obj("url", store(p).getString("url")));
            return out;
        });
        on("productservice/img/upload", r -> {
            if (r.parts.isEmpty()) throw new Fail("请选择图片");
            return store(r.parts.get(0));
        });

        // ---------------------------------------------------------------- self-run goods
        on("productservice/shop/item/addItem", r -> saveOwn(r, null));
        on("productservice/shop/item/modifyItem", r -> saveOwn(r, ownOf(r)));
        on("productservice/shop/item/detail", r -> {
            JSONObject g = ownOf(r).clone();
            g.remove("companyId");
            g.remove("submittedAt");
            g.remove("shelfStatus");
            g.remove("verifyContent");
            return g;
        });
        on("productservice/product/item/getShopItemList", r -> {
            JSONArray want = r.p.getJSONArray("verifyStatusList");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : own.values()) {
                if (g.getLongValue("companyId") != cid(r.shop)) continue;
                reviewed(g);
                if (want == null || want.contains(VERIFY[g.getIntValue("verifyStatus")])) out.add(0, ownGood(g));
            }
            return obj("records", page(out, r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize")));
        });
        on("productservice/product/itemVerify/submitItem", r -> {
            JSONObject g = ownOf(r);
            int vs = g.getIntValue("verifyStatus");
            if (vs == 2 || vs == 4) throw new Fail(vs == 2 ? "商品正在审核中" : "商品已审核通过");
            g.put("verifyStatus", 2);
            g.put("submittedAt", now());
            return true;
        });
        on("productservice/product/itemsku/shelfItem", r -> {
            boolean up = "ON_SALES".equals(r.p.getString("shelfStatus"));
            JSONArray ids = r.p.getJSONArray("itemIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject g = own(r, ids.getIntValue(i));
                if (g.getIntValue("verifyStatus") != 4) throw new Fail("审核通过后才能上架");
                JSONObject row = rowOf(cid(r.shop), 0, g.getIntValue("itemId"));
                if (row == null && up) row = addRow(cid(r.shop), g.getIntValue("itemId"), true);
                if (row != null) setStatus(row, up ? "ON_SALES" : "DOWN_SALES");
                else g.put("shelfStatus", 0);
            }
            return true;
        });
        on("productservice/product/item/deleteItem", r -> {
            JSONObject g = ownOf(r);
            own.remove(g.getInteger("itemId"));
            rows.removeIf(a -> a.getBooleanValue("own") && a.getIntValue("itemId") == g.getIntValue("itemId"));
            return true;
        });
        on("productservice/product/category/getCategoryListByParentId", r -> obj("records", categories()));

        // ---------------------------------------------------------------- market goods (seed)
        on("productservice/product/agentitem/category/getCategoryListByParentIdV2", r -> categories());
        on("productservice/product/agentitem/market/", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (Object id : seed.getJSONArray("hotItems")) out.add(marketGood(market.get(((Number) id).intValue()), cid(r.shop)));
            return page(out, r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        });
        Handler byCategory = r -> {
            int cat = r.p.getIntValue("firstCategoryId");
            String brand = r.p.getString("brandId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : market.values())
                if ((cat <= 0 || g.getIntValue("cat") == cat) && (brand == null || brand.isEmpty() || brand.equals(g.getString("brandId"))))
                    out.add(marketGood(g, cid(r.shop)));
            return page(out, r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        };
        on("productservice/product/agentitem/market/getListByCatIdV2", byCategory);
        on("productservice/product/item/getCloudMasterItemList", byCategory);
        on("productservice/product/search/market", r -> {
            String kw = r.p.getString("keyword") == null ? "" : r.p.getString("keyword").trim();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject g : market.values()) if (g.getString("itemTitle").contains(kw)) out.add(marketGood(g, cid(r.shop)));
            return page(out, r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        });
        on("productservice/product/agentitem/market/agentMarketHome", r -> {
            List<JSONObject> blocks = new ArrayList<>();
            for (JSONObject b : list(seed, "homeBlocks")) {
                List<JSONObject> goods = new ArrayList<>();
                for (Object id : b.getJSONArray("items")) goods.add(marketGood(market.get(((Number) id).intValue()), cid(r.shop)));
                blocks.add(obj("areaName", b.getString("areaName"), "logo", b.getString("logo"), "agentMarketItems", goods));
            }
            return obj("banners", list(seed, "banners"), "marketAreaProducts", blocks);
        });
        kt("productservice/product/agentitem/market/getShowBrandList", r -> {
            int cat = r.p.getIntValue("firstCategoryId");
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : list(seed, "brands")) {
                List<JSONObject> goods = new ArrayList<>();
                for (JSONObject g : market.values())
                    if (b.getString("id").equals(g.getString("brandId")) && (cat <= 0 || g.getIntValue("cat") == cat)) goods.add(marketGood(g, cid(r.shop)));
                if (goods.isEmpty()) continue;
                JSONObject o = b.clone();
                o.put("itemTotalNum", goods.size());
                o.put("agentMarketItemDTOList", goods.subList(0, Math.min(3, goods.size())));
                out.add(o);
            }
            return page(out, r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        });

        // ---------------------------------------------------------------- the shop's goods rows
        on("productservice/product/agentitem/self/getListByAgentCompanyIdV2", r -> {
            long company = r.p.getLongValue("agentCompanyId") > 0 ? r.p.getLongValue("agentCompanyId") : cid(r.shop);
            String status = r.p.getString("status");
            return page(shopGoods(company, a -> status == null || status.equals(a.getString("status"))),
                    r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        });
        on("productservice/product/agentitem/self/", r -> {
            JSONArray names = r.p.getJSONArray("statusNames");
            int cat = r.p.getIntValue("firstCategoryId");
            boolean selfOnly = r.p.getBooleanValue("selfItem") || showType(cat) == 3;
            List<JSONObject> out = shopGoods(cid(r.shop), a -> (names == null || names.contains(a.getString("status")))
                    && (selfOnly ? isSelf(a) : cat <= 0 || catOf(a) == cat));
            return page(out, r.p.containsKey("pageNum") ? r.p.getIntValue("pageNum") : r.p.getIntValue("pageNo"), r.p.getIntValue("pageSize"));
        });
        on("productservice/product/agentitem/self/sort", r -> {
            JSONObject a = row(r, r.p.getLongValue("agentItemId"));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject x : rows) if (x.getLongValue("companyId") == cid(r.shop)) mine.add(x);
            mine.sort(Comparator.comparingLong((JSONObject x) -> x.getLongValue("sort")).reversed());
            List<Long> sorts = new ArrayList<>();
            int target = mine.indexOf(a);
            for (int i = 0; i < mine.size(); i++) {
                sorts.add(mine.get(i).getLongValue("sort"));
                if (mine.get(i) != a && mine.get(i).getLongValue("sort") == r.p.getLongValue("sort")) target = i;
            }
            mine.remove(a);
            mine.add(Math.min(target, mine.size()), a);
            for (int i = 0; i < mine.size(); i++) mine.get(i).put("sort", sorts.get(i));
            return true;
        });
        on("productservice/product/agentitem/self/downshelf", r -> {
            setStatus(row(r, r.p.getLongValue("agentItemId")), "DOWN_SALES");
            return true;
        });
        kt("productservice/product/agentitem/self/batchRemove", r -> batch(r, "ON_SALES", "REMOVE"));
        kt("productservice/product/agentitem/self/batchCancel", r -> batch(r, "REMOVE", "ON_SALES"));

        // ---------------------------------------------------------------- cloud-warehouse markup
        on("productservice/product/clouditem/check-Setting", r -> r.shop.get("priceSetting") != null);
        on("productservice/product/clouditem/increase-setting", r -> r.shop.get("priceSetting"));
        on("productservice/product/clouditem/increase-save", r -> {
            JSONObject old = r.shop.getJSONObject("priceSetting");
            JSONObject s = obj("id", old == null ? next() : old.getLongValue("id"), "companyId", cid(r.shop),
                    "gmtCreated", old == null ? now() : old.getLongValue("gmtCreated"), "gmtModified", now());
            for (String k : new String[]{"bizType", "priceIncreaseType", "priceIncreaseRate", "priceIncreaseAmount", "agentPriceIncreaseType",
                    "agentPriceIncreaseRate", "agentPriceIncreaseAmount", "agentPermitPrice", "autoAgentShelf"})
                if (r.p.containsKey(k)) s.put(k, r.p.get(k));
            r.shop.put("priceSetting", s);
            return obj();
        });

        // ---------------------------------------------------------------- lives
        on("kanglive/live/v1/apply", r -> {
            String name = r.p.getString("name"), img = r.p.getString("adverImgUrl");
            if (name == null || name.isEmpty()) throw new Fail("请输入标题");
            if (img == null || img.isEmpty()) throw new Fail("请添加封面");
            boolean reserve = r.p.getIntValue("isReservation") == 1;
            long start = reserve ? r.p.getLongValue("startTime") : now();
            if (reserve && start <= now()) throw new Fail("预告时间应该是当前时间之后");
            JSONObject l = obj("id", next(), "companyId", cid(r.shop), "name", name, "adverImgUrl", img, "startTime", start,
                    "startedAt", 0L, "endTime", 0L, "isReservation", reserve ? 1 : 0, "liveStatus", reserve ? 1 : 2, "streamStatus", 0,
                    "commissionRate", r.p.getIntValue("commissionRate"), "isSupportRedirect", r.p.getIntValue("isSupportRedirect"),
                    "viewCount", 0, "likeCount", 0, "showPlayback", 1, "items", groups(r.p.getJSONArray("itemIdGroupList"), null),
                    "chats", new JSONArray(), "notices", new JSONArray(), "redirects", new JSONArray());
            lives.put(l.getLongValue("id"), l);
            return obj("id", l.getLongValue("id"), "name", name, "adverImgUrl", img, "startTime", start, "itemThumbnailList", liveGoods(l));
        });
        on("kanglive/live/v1/anchorLiveList", r -> {
            int page = Math.max(1, r.p.getIntValue("page"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : lives.values())
                if (l.getLongValue("companyId") == cid(r.shop) && l.getIntValue("liveStatus") == r.p.getIntValue("liveStatus")) out.add(0, anchorLive(l));
            return obj("pageNum", page, "list", page(out, page, 10));
        });
        on("kanglive/live/v1/findDetail", r -> liveInfo(myLive(r), cid(r.shop), false));
        on("kanglive/live/v1/startLive", r -> {
            JSONObject l = myLive(r);
            String why = cannotStart(l);
            if (why != null) throw new Fail(why);
            if (l.getLongValue("startedAt") == 0) {
                l.put("startedAt", now());
                l.put("startTime", now());
            }
            l.put("liveStatus", 2);
            l.put("streamStatus", 2);
            return liveInfo(l, cid(r.shop), false);
        });
        on("kanglive/live/v1/endLive", r -> {
            JSONObject l = myLive(r);
            long end = r.p.getLongValue("endTime") > 0 ? r.p.getLongValue("endTime") : now();
            long started = l.getLongValue("startedAt");
            l.put("liveStatus", 0);
            l.put("streamStatus", 0);
            l.put("endTime", end);
            return obj("liveTime", started > 0 ? Math.max(0, end - started) : 0L, "viewCount", l.getIntValue("viewCount") + "");
        });
        on("kanglive/live/v1/closeReservedLive", r -> {
            JSONObject l = myLive(r);
            if (l.getIntValue("liveStatus") != 1) throw new Fail("只能关闭直播预告");
            lives.remove(l.getLongValue("id"));
            return true;
        });
        on("kanglive/live/v1/queryLiveItems", r -> liveGoods(myLive(r)));
        on("kanglive/live/v1/manageItemsOnLiving", r -> {
            JSONObject l = myLive(r);
            JSONArray items = l.getJSONArray("items");
            if (r.p.getIntValue("optType") == 2) items.removeIf(i -> same((JSONObject) i, r.p));
            else l.put("items", groups(r.p.getJSONArray("itemIdGroupList"), items));
            return l.getJSONArray("items").size() + "";
        });
        on("kanglive/live/v1/recommandItemsOnLiving", r -> {
            for (Object i : myLive(r).getJSONArray("items"))
                if (same((JSONObject) i, r.p)) {
                    ((JSONObject) i).put("recommend", r.p.getIntValue("optType") == 1);
                    return true;
                }
            throw new Fail("该商品不在直播间");
        });
        on("kanglive/live/v1/getLivingData", r -> {
            List<JSONObject> rec = new ArrayList<>();
            for (JSONObject g : liveGoods(myLive(r))) if (g.getBooleanValue("isRecommend")) rec.add(g);
            return obj("recommendItemVOList", rec);
        });
        on("kanglive/live/v1/addChatRecord", r -> {
            live(r).getJSONArray("chats").add(obj("chatType", 1, "chatContent", r.p.getString("content"), "operatorName",
                    r.shop.getString("shopName"), "operatorAdverImg", r.shop.getString("logo"), "userType", r.p.getIntValue("userType")));
            return null;
        });
        on("kanglive/live/v1/lastCommentList", r -> {
            JSONArray chats = live(r).getJSONArray("chats");
            return chats.subList(Math.max(0, chats.size() - 20), chats.size());
        });
        on("kanglive/live/v1/sendNoticeMsg", r -> {
            live(r).getJSONArray("notices").add(obj("msgType", r.p.getIntValue("msgType"), "msgValue", r.p.getLongValue("msgValue"), "time", now()));
            return obj();
        });
        on("kanglive/live/v1/createUserSign", r -> obj("identifier", "shop_" + cid(r.shop), "usersig", sign("im", cid(r.shop) + "")));
        on("kanglive/appVersion/v2/getLatestVersion", r -> {
            JSONObject v = seed.getJSONObject("latestVersion");
            if (v == null || v.getIntValue("versionCode") <= r.appVersion) return null;
            return obj("isForce", v.getInteger("isForce"), "downloadUrl", v.getString("downloadUrl"), "updateContent", v.getString("updateContent"));
        });
        // The published build's file: some bytes standing for the APK (open: the download manager sends no token).
        open("kanglive/appVersion/download/app.apk", r -> new Raw("application/vnd.android.package-archive",
                ("build " + seed.getJSONObject("latestVersion").getIntValue("versionCode")).getBytes(StandardCharsets.UTF_8)));
        kt("kanglive/live/v4/listPlayback", r -> {
            long company = r.p.getLongValue("companyId") > 0 ? r.p.getLongValue("companyId") : cid(r.shop);
            int page = Math.max(1, r.p.getIntValue("pageNum"));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : lives.values())
                if (l.getLongValue("companyId") == company && l.getIntValue("liveStatus") == 0)
                    out.add(0, obj("id", l.getLongValue("id") + "", "name", l.getString("name"), "adverImgUrl", l.getString("adverImgUrl"),
                            "endTime", l.getLongValue("endTime"), "itemCount", l.getJSONArray("items").size() + "", "showPlayback", l.getIntValue("showPlayback")));
            return obj("list", page(out, page, 10), "pageNum", page);
        });
        kt("kanglive/live/v4/adjustPlaybackStatus", r -> {
            myLive(r).put("showPlayback", r.p.getIntValue("status"));
            return r.p.getIntValue("status");
        });

        // ---------------------------------------------------------------- real-name check (a stand-in for the identity service)
        on("kanglive/live/member/v1/getOcrSign", r -> sign("ocr", r.p.getString("nonceStr"), r.shop.getString("userId")));
        on("kanglive/live/member/v1/getFaceId", r -> {
            if (r.p.getString("name") == null || r.p.getString("idNo") == null) throw new Fail("身份信息不完整");
            r.shop.put("faceName", r.p.getString("name"));
            r.shop.put("faceIdNo", r.p.getString("idNo"));
            return obj("faceId", sign("face", r.p.getString("name"), r.p.getString("idNo"), next() + "").substring(0, 32), "orderNo", "FACE" + next());
        });
        on("kanglive/live/member/v1/verifySuccess", r -> {
            // Only the identity whose face verification was started (getFaceId) is accepted.
            if (r.shop.getString("faceName") == null || !r.shop.getString("faceName").equals(r.p.getString("identityName"))
                    || !r.shop.getString("faceIdNo").equals(r.p.getString("identityNo"))) throw new Fail("身份信息与刷脸不符");
            r.shop.put("verified", true);
            r.shop.put("identityName", r.p.getString("identityName"));
            return true;
        });
        on("kanglive/live/member/v1/verifyStatus", r -> r.shop.getBooleanValue("verified"));

        // ---------------------------------------------------------------- relays
        on("kanglive/live/v3/getLiveBannerList", r -> list(seed, "liveBanners"));
        on("kanglive/live/v3/redirectMarket", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : lives.values())
                if (l.getLongValue("companyId") != cid(r.shop) && l.getIntValue("isSupportRedirect") == 1 && l.getIntValue("liveStatus") != 0)
                    out.add(liveInfo(l, cid(r.shop), false));
            return obj("list", page(out, r.p.getIntValue("page"), r.p.getIntValue("pageSize")));
        });
        on("kanglive/live/v3/redirectLiveDetail", r -> liveInfo(live(r), cid(r.shop), true));
        on("kanglive/live/v3/redirectLive", r -> {
            JSONObject l = live(r);
            if (l.getLongValue("companyId") == cid(r.shop)) throw new Fail("不能转播自己的直播");
            if (l.getIntValue("isSupportRedirect") != 1 || l.getIntValue("liveStatus") == 0) throw new Fail("该直播不支持转播");
            if (!l.getJSONArray("redirects").contains(cid(r.shop))) l.getJSONArray("redirects").add(cid(r.shop));
            return true;
        });
        on("kanglive/live/v3/cancelRedirectLive", r -> {
            live(r).getJSONArray("redirects").remove(cid(r.shop));
            return true;
        });
        on("kanglive/live/v3/myOwnRedirectLiveList", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject l : lives.values()) if (l.getJSONArray("redirects").contains(cid(r.shop))) out.add(liveInfo(l, cid(r.shop), false));
            return out;
        });
        on("kanglive/live/v3/getItemCommissionByRate", r -> {
            int rate = r.p.getIntValue("commissionRate");
            JSONArray ids = r.p.getJSONArray("agentItemIdList");
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject a = rowOf(cid(r.shop), ids.getLongValue(i), 0);
                if (a == null) continue;
                JSONObject g = rowGood(a);
                BigDecimal redirect = profit(g).multiply(BigDecimal.valueOf(rate)).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
                g.put("redirectUserAmount", money(redirect));
                g.put("liveUserAmount", money(profit(g).subtract(redirect)));
                out.add(g);
            }
            return out;
        });
    }

    // ---------------------------------------------------------------- shops

    private JSONObject newShop(String phone, long companyId) {
        return obj("loginPhone", phone, "phone", phone, "companyId", companyId, "id", "S" + companyId, "userId", "U" + companyId,
                "shopName", "店铺" + phone.substring(Math.max(0, phone.length() - 4)), "contacts", "", "logo", "", "type", "GENERAL_SHOP",
                "openProcess", 0, "openAccountStatus", false, "selfDepositStatus", false, "memberNum", 0, "consumerNum", 0,
                "expirationDate", now() + 365 * DAY, "promotionRate", 0, "verified", false);
    }

    private JSONObject shopInfo(JSONObject s) {
        JSONObject inviter = s.containsKey("invitationCompanyId") ? shopByCompany(s.getLongValue("invitationCompanyId")) : null;
        return obj("id", s.getString("id"), "companyId", cid(s) + "", "userId", s.getString("userId"), "shopName", s.getString("shopName"),
                "logo", s.getString("logo"), "contacts", s.getString("contacts"), "phone", s.getString("phone"),
                "shopkeeperPhone", s.getString("loginPhone"), "type", s.getString("type"), "accountOpenProcess", s.getString("openProcess"),
                "openAccountStatus", s.getBooleanValue("openAccountStatus"), "selfDepositStatus", s.getBooleanValue("selfDepositStatus"),
                "invitationCompanyId", s.getString("invitationCompanyId"), "invitationPlatformRole", s.getString("invitationPlatformRole"),
                "invitationUserPhone", inviter == null ? null : inviter.getString("phone"),
                "weixnNo", s.getString("weixnNo"), "weixnQrCode", s.getString("weixnQrCode"));
    }

    private JSONObject shopByCompany(long companyId) {
        for (JSONObject s : shops.values()) if (cid(s) == companyId) return s;
        return null;
    }

    /** Name and logo of the shop owning a live: a signed-in shop or one of the seed's other shops. */
    private JSONObject ownerOf(long companyId) {
        JSONObject s = shopByCompany(companyId);
        if (s != null) return s;
        for (JSONObject o : list(seed, "otherShops")) if (o.getLongValue("companyId") == companyId) return o;
        return new JSONObject();
    }

    private static long cid(JSONObject shop) {
        return shop.getLongValue("companyId");
    }

    private List<JSONObject> myOrders(Req r, Predicate<JSONObject> p) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : orders) if (o.getLongValue("companyId") == cid(r.shop) && p.test(o)) out.add(o);
        return out;
    }

    // ---------------------------------------------------------------- goods

    private List<JSONObject> categories() {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : list(seed, "categories")) out.add(c.clone());
        return out;
    }

    private int showType(int cat) {
        for (JSONObject c : list(seed, "categories")) if (c.getIntValue("id") == cat) return c.getIntValue("showType");
        return -1;
    }

    /** A market good as a row of goods lists, marked with this shop's taking it on and its markup rate. */
    private JSONObject marketGood(JSONObject g, long companyId) {
        JSONObject o = g.clone();
        o.remove("cat");
        o.remove("brandId");
        o.put("itemUrl", g.getString("mainImgUrl"));
        o.put("maxVipTradePrice", g.get("minVipTradePrice"));
        o.put("itemTotalStockQty", g.getLongValue("totalValidStockQty"));
        o.put("selfItem", showType(g.getIntValue("cat")) == 3);
        JSONObject row = rowOf(companyId, 0, g.getIntValue("itemId"));
        o.put("upShelfStatus", row != null && "ON_SALES".equals(row.getString("status")));
        if (row != null) o.put("agentItemId", row.getLongValue("id"));
        JSONObject shop = shopByCompany(companyId), setting = shop == null ? null : shop.getJSONObject("priceSetting");
        if (setting != null) o.put("priceIncreaseRate", setting.getString("priceIncreaseRate"));
        return o;
    }

    /** A self-run good as a row: prices and stock summed up from its SKUs. */
    private JSONObject ownGood(JSONObject g) {
        reviewed(g);
        BigDecimal minVip = null, maxVip = null, minTrade = null, minCost = null, minScribing = null;
        long stock = 0;
        JSONObject dto = g.getJSONObject("itemSkuComplexDTO");
        JSONArray skus = dto == null ? null : dto.getJSONArray("skuList");
        for (int i = 0; skus != null && i < skus.size(); i++) {
            JSONObject s = skus.getJSONObject(i);
            BigDecimal vip = dec(s.get("vipTradePrice"));
            BigDecimal trade = s.get("tradePrice") != null ? dec(s.get("tradePrice")) : vip;
            minVip = minVip == null || vip.compareTo(minVip) < 0 ? vip : minVip;
            maxVip = maxVip == null || vip.compareTo(maxVip) > 0 ? vip : maxVip;
            minTrade = minTrade == null || trade.compareTo(minTrade) < 0 ? trade : minTrade;
            minCost = minCost == null || dec(s.get("costPrice")).compareTo(minCost) < 0 ? dec(s.get("costPrice")) : minCost;
            minScribing = minScribing == null || dec(s.get("scribingPrice")).compareTo(minScribing) < 0 ? dec(s.get("scribingPrice")) : minScribing;
            stock += s.getLongValue("stockQty");
        }
        return obj("itemId", g.getIntValue("itemId"), "itemTitle", g.getString("itemTitle"), "mainImgUrl", g.getString("mainImgUrl"),
                "itemUrl", g.getString("mainImgUrl"), "minVipTradePrice", money(minVip), "maxVipTradePrice", money(maxVip),
                "minTradePrice", money(minTrade), "minRetailPrice", money(minTrade), "minSupplierTradePrice", money(minCost),
                "minScribingPrice", money(minScribing), "itemTotalStockQty", stock, "totalValidStockQty", stock,
                "verifyStatus", g.getIntValue("verifyStatus"), "shelfStatus", g.getIntValue("shelfStatus"),
                "verifyContent", g.getString("verifyContent"), "selfItem", true);
    }

    /** The review stand-in: a submitted good passes reviewSeconds (seed) after submission, off the shelf. */
    private void reviewed(JSONObject g) {
        if (g.getIntValue("verifyStatus") == 2 && now() >= g.getLongValue("submittedAt") + reviewSeconds * 1000L) {
            g.put("verifyStatus", 4);
            g.put("shelfStatus", 0);
            g.put("verifyContent", "");
            server.log("review passed: self-run good " + g.getIntValue("itemId"));
        }
    }

    private Object saveOwn(Req r, JSONObject old) {
        JSONObject g = r.p.clone();
        int id = old == null ? (int) next() : old.getIntValue("itemId");
        g.put("itemId", id);
        g.put("companyId", cid(r.shop));
        g.put("shelfStatus", old == null ? 0 : old.getIntValue("shelfStatus"));
        g.put("verifyContent", "");
        if (g.getIntValue("verifyStatus") == 2) g.put("submittedAt", now());
        else if (g.getIntValue("verifyStatus") == 0) g.put("verifyStatus", 1);
        own.put(id, g);
        return id;
    }

    private JSONObject ownOf(Req r) {
        return own(r, r.p.getIntValue("itemId"));
    }

    private JSONObject own(Req r, int itemId) {
        JSONObject g = own.get(itemId);
        if (g == null || g.getLongValue("companyId") != cid(r.shop)) throw new Fail("商品不存在");
        reviewed(g);
        return g;
    }

    private JSONObject addRow(long companyId, int itemId, boolean isOwn) {
        long top = 0;
        for (JSONObject a : rows) if (a.getLongValue("companyId") == companyId) top = Math.max(top, a.getLongValue("sort"));
        JSONObject a = obj("id", next(), "companyId", companyId, "itemId", itemId, "own", isOwn, "status", "ON_SALES", "sort", top + 1);
        rows.add(a);
        return a;
    }

    /** A shop's row by its id, or (id 0) by the good's itemId. */
    private JSONObject rowOf(long companyId, long id, int itemId) {
        for (JSONObject a : rows)
            if (a.getLongValue("companyId") == companyId && (id > 0 ? a.getLongValue("id") == id : a.getIntValue("itemId") == itemId)) return a;
        return null;
    }

    /** The row the app names: agentItemId, or the itemId where the app had no agentItemId. */
    private JSONObject row(Req r, long id) {
        JSONObject a = rowOf(cid(r.shop), id, 0);
        if (a == null) a = rowOf(cid(r.shop), 0, (int) id);
        if (a == null) throw new Fail("商品不存在");
        return a;
    }

    private void setStatus(JSONObject a, String status) {
        a.put("status", status);
        if (a.getBooleanValue("own") && own.containsKey(a.getInteger("itemId")))
            own.get(a.getInteger("itemId")).put("shelfStatus", "ON_SALES".equals(status) ? 1 : 0);
    }

    private Object batch(Req r, String from, String to) {
        JSONArray ids = r.p.getJSONArray("agentItemIds");
        boolean all = r.p.getBooleanValue("checkAll");
        for (JSONObject a : rows) {
            if (a.getLongValue("companyId") != cid(r.shop) || !from.equals(a.getString("status"))) continue;
            boolean named = false;
            for (int i = 0; ids != null && i < ids.size(); i++) named |= ids.getLongValue(i) == a.getLongValue("id");
            if (all || named) setStatus(a, to);
        }
        return true;
    }

    private boolean isSelf(JSONObject a) {
        return a.getBooleanValue("own") || showType(catOf(a)) == 3;
    }

    private int catOf(JSONObject a) {
        JSONObject g = a.getBooleanValue("own") ? own.get(a.getInteger("itemId")) : market.get(a.getInteger("itemId"));
        return g == null ? 0 : g.getIntValue(a.getBooleanValue("own") ? "firstCatId" : "cat");
    }

    /** A shop row as a good: the good's fields plus id/agentItemId, sort and status. */
    private JSONObject rowGood(JSONObject a) {
        JSONObject g = a.getBooleanValue("own") ? ownGood(own.get(a.getInteger("itemId")))
                : marketGood(market.get(a.getInteger("itemId")), a.getLongValue("companyId"));
        g.put("id", a.getLongValue("id"));
        g.put("agentItemId", a.getLongValue("id"));
        g.put("sort", a.getLongValue("sort"));
        g.put("status", a.getString("status"));
        if (a.getBooleanValue("own")) {
            g.put("selfItem", true);
            g.put("upShelfStatus", "ON_SALES".equals(a.getString("status")));
        }
        return g;
    }

    /** A shop's rows, highest sort first. */
    private List<JSONObject> shopGoods(long companyId, Predicate<JSONObject> p) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject a : rows) if (a.getLongValue("companyId") == companyId && p.test(a)) mine.add(a);
        mine.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("sort")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject a : mine) out.add(rowGood(a));
        return out;
    }

    private JSONObject store(Part p) {
        String ext = p.filename.toLowerCase().endsWith(".png") ? ".png" : ".jpg";
        String name = next() + ext;
        images.put(name, new Raw(ext.equals(".png") ? "image/png" : "image/jpeg", p.data));
        String path = "productservice/img/file/" + name;
        return obj("host", server.baseUrl(), "originName", p.filename.substring(p.filename.lastIndexOf('/') + 1),
                "filePath", path, "url", server.baseUrl() + path);
    }

    // ---------------------------------------------------------------- lives

    private JSONObject live(Req r) {
        JSONObject l = lives.get(r.p.getLongValue("liveId"));
        if (l == null) throw new Fail("直播不存在");
        return l;
    }

    private JSONObject myLive(Req r) {
        JSONObject l = live(r);
        if (l.getLongValue("companyId") != cid(r.shop)) throw new Fail("直播不存在");
        return l;
    }

    private String cannotStart(JSONObject l) {
        if (l.getIntValue("liveStatus") == 0) return "直播已结束";
        for (JSONObject o : lives.values())
            if (o != l && o.getLongValue("companyId") == l.getLongValue("companyId") && o.getIntValue("liveStatus") == 2 && o.getIntValue("streamStatus") == 2)
                return "您有正在进行的直播";
        return null;
    }

    /** Goods groups {agentItemId,itemId,sortValue} as sent; recommend marks are kept from the old list. */
    private static JSONArray groups(JSONArray sent, JSONArray old) {
        JSONArray out = new JSONArray();
        for (int i = 0; sent != null && i < sent.size(); i++) {
            JSONObject s = sent.getJSONObject(i);
            boolean rec = false;
            for (int j = 0; old != null && j < old.size(); j++) rec |= same(old.getJSONObject(j), s) && old.getJSONObject(j).getBooleanValue("recommend");
            out.add(obj("agentItemId", s.getLongValue("agentItemId"), "itemId", s.getIntValue("itemId"), "sortValue", s.getIntValue("sortValue"), "recommend", rec));
        }
        return out;
    }

    private static boolean same(JSONObject item, JSONObject p) {
        return p.getLongValue("agentItemId") > 0 ? item.getLongValue("agentItemId") == p.getLongValue("agentItemId")
                : item.getIntValue("itemId") == p.getIntValue("itemId");
    }

    /** The goods of a live, in their sort order, with the recommend mark. */
    private List<JSONObject> liveGoods(JSONObject l) {
        List<JSONObject> items = new ArrayList<>();
        for (Object o : l.getJSONArray("items")) items.add((JSONObject) o);
        items.sort(Comparator.comparingInt(i -> i.getIntValue("sortValue")));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject i : items) {
            JSONObject a = i.getLongValue("agentItemId") > 0 ? rowOf(l.getLongValue("companyId"), i.getLongValue("agentItemId"), 0) : null;
            JSONObject g = a != null ? rowGood(a) : market.containsKey(i.getIntValue("itemId"))
                    ? marketGood(market.get(i.getIntValue("itemId")), l.getLongValue("companyId")) : null;
            if (g == null) continue;
            g.put("postion", i.getIntValue("sortValue"));
            g.put("isRecommend", i.getBooleanValue("recommend"));
            out.add(g);
        }
        return out;
    }

    private JSONObject anchorLive(JSONObject l) {
        int status = l.getIntValue("liveStatus");
        long end = status == 0 ? l.getLongValue("endTime") : status == 2 ? now() : l.getLongValue("startTime");
        List<JSONObject> goods = liveGoods(l);
        return obj("id", l.getLongValue("id"), "name", l.getString("name"), "adverImgUrl", l.getString("adverImgUrl"),
                "startTime", l.getLongValue("startTime"), "endTime", end, "liveStatus", status, "streamStatus", l.getIntValue("streamStatus"),
                "itemCount", goods.size(), "itemThumbnailList", goods.subList(0, Math.min(3, goods.size())),
                "isSupportRedirect", l.getIntValue("isSupportRedirect"), "commissionRate", l.getIntValue("commissionRate"));
    }

    /** LiveInfo as a shop sees it; withGoods adds every good with what a relay earns on it. */
    private JSONObject liveInfo(JSONObject l, long viewer, boolean withGoods) {
        JSONObject owner = ownerOf(l.getLongValue("companyId"));
        List<JSONObject> goods = liveGoods(l);
        int status = l.getIntValue("liveStatus");
        JSONObject o = obj("id", l.getLongValue("id"), "name", l.getString("name"), "adverImgUrl", l.getString("adverImgUrl"),
                "startTime", l.getLongValue("startTime") + "", "endTime", (status == 0 ? l.getLongValue("endTime") : now()) + "",
                "liveStatus", status, "streamStatus", l.getIntValue("streamStatus"), "isReservation", l.getIntValue("isReservation"),
                "viewCount", l.getIntValue("viewCount"), "attentionCount", l.getIntValue("viewCount"), "likeCount", l.getIntValue("likeCount"),
                "itemCount", goods.size(), "roomId", l.getLongValue("id") + "", "chatGroupId", "group_" + l.getLongValue("id"),
                "companyId", l.getLongValue("companyId"), "shopName", owner.getString("shopName"), "avatar", owner.getString("logo"),
                "isSupportRedirect", l.getIntValue("isSupportRedirect") == 1,
                "alreadyRedirect", l.getJSONArray("redirects").contains(viewer) ? 1 : 0, "redirectCount", l.getJSONArray("redirects").size(),
                "showItemList", goods.subList(0, Math.min(2, goods.size())));
        if (l.getLongValue("companyId") == viewer) {
            o.put("pushUrl", "rtmp://127.0.0.1/live/" + l.getLongValue("id"));
            o.put("cannotStartReason", cannotStart(l));
        }
        if (withGoods) {
            for (JSONObject g : goods)
                g.put("redirectUserAmount", money(profit(g).multiply(BigDecimal.valueOf(l.getIntValue("commissionRate")))
                        .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP)));
            o.put("liveRoomItemList", goods);
        }
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private long next() {
        return ++seq;
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static boolean isToday(long ms) {
        return Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.now());
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray a = o.getJSONArray(key);
        for (int i = 0; a != null && i < a.size(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** Page pageNo (from 1; 0 reads as 1) of size pageSize; size 0 means all. */
    private static <T> List<T> page(List<T> l, int pageNo, int pageSize) {
        if (pageSize <= 0) return l;
        int from = (Math.max(1, pageNo) - 1) * pageSize;
        return from >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + pageSize)));
    }

    private static BigDecimal dec(Object o) {
        return o == null || o.toString().isEmpty() ? BigDecimal.ZERO : new BigDecimal(o.toString());
    }

    private static String money(BigDecimal d) {
        return (d == null ? BigDecimal.ZERO : d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String sum(List<JSONObject> l, String key) {
        BigDecimal s = BigDecimal.ZERO;
        for (JSONObject o : l) s = s.add(dec(o.get(key)));
        return money(s);
    }

    /** What a good earns per sale: selling price minus supply price. */
    private static BigDecimal profit(JSONObject g) {
        return dec(g.get("minTradePrice")).subtract(dec(g.get("minSupplierTradePrice")));
    }

    /** A hex digest standing in for the signatures of the identity, IM and pay services. */
    private String sign(String... parts) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(secret.getBytes(StandardCharsets.UTF_8));
            for (String p : parts) md.update(String.valueOf(p).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
