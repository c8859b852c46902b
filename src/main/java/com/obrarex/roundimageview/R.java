package com.obrarex.roundimageview;

public final class R {
    private R() {}

    public static final class id {
        public static final int circle = 0x7f080098;

        public static final int leftBottom = 0x7f0801a4;

        public static final int leftTop = 0x7f0801a5;

        public static final int normal = 0x7f080221;

        public static final int rightBottom = 0x7f08026d;

        public static final int rightTop = 0x7f08026e;

        public static final int round_rect = 0x7f0802bb;

        private id() {}
    }

    public static final class attr {
        public static final int borderColor = 0x7f03004b;

        public static final int borderWidth = 0x7f03004c;


        public static final int displayBorder = 0x7f0300de;

        public static final int displayLabel = 0x7f0300df;

        public static final int displayType = 0x7f0300e1;

        public static final int labelBackground = 0x7f030185;

        public static final int labelGravity = 0x7f030186;

        public static final int labelWidth = 0x7f030188;

        /**
         * <p>
         * [应用场景] label组件的起始点
         *
         */

        public static final int startMargin = 0x7f0302b5;

        private attr() {}
    }

    public static final class styleable {
        public static final int[] RoundImageView = new int[] {

            /**
             * [Array属性值][规则] label文字的大小
             * <p>
             * [应用场景] label文字的字号
             *
             */
            0x1010095,

            /**
             * [Array属性值][规则] label文字的字体
             * <p>
             * [应用场景] label文字的字体
             *
             */
            0x1010096,

            /**
             * [Array属性值][规则] label文字的样式
             * <p>
             * [应用场景] label文字的样式
             *
             */
            0x1010097,

            /**
             * [Array属性值][规则] label文字的颜色
             * <p>
             * [应用场景] label文字的颜色
             *
             */
            0x1010098,

            /**
             * [Array属性值][规则] label显示的文字
             * <p>
             * [应用场景] label显示的文字
             *
             */
            0x101014f,
            0x10101a8,
            0x10101a9,
            0x10101aa,
            0x10101ab,
            0x10101ac,

            /**
             * [Array属性值][规则] 边框的颜色.
             * <p>
             * [应用场景] 设置边框色
             *
             */
            0x7f03004b,

            /**
             * [Array属性值][规则] 边框的宽度
             * <p>
             * [应用场景] 设置边框的宽度
             *
             */
            0x7f03004c,
            0x7f03004d,
            0x7f03004e,

            /**
             * [Array属性值][规则] 边框的圆角
             * <p>
             * [应用场景] 设置边框的圆角
             *
             */
            0x7f0300c3,

            /**
             * [Array属性值][规则] 是否显示border
             * <p>
             * [应用场景] 是否显示边框
             *
             */
            0x7f0300de,

            /**
             * [Array属性值][规则] 是否显示label
             * <p>
             * [应用场景] 是否显示label
             *
             */
            0x7f0300df,

            /**
             * [Array属性值][规则] 图片显示效果
             * <p>
             * [应用场景] 图片显示效果,normal、circle或round_rect
             *
             */
            0x7f0300e1,

            /**
             * [Array属性值][规则] label的背景颜色
             * <p>
             * [应用场景] label的背景颜色
             *
             */
            0x7f030185,

            /**
             * [Array属性值][规则] label的对齐方式
             * <p>
             * [应用场景] label的对齐方式
             *
             */
            0x7f030186,

            /**
             * [Array属性值][规则] label的宽度
             * <p>
             * [应用场景] label的宽度
             *
             */
            0x7f030188,

            /**
             * [Array属性值][规则] 左下角的圆角
             * <p>
             * [应用场景] 设置左下角的圆角
             *
             */
            0x7f0301d2,

            /**
             * [Array属性值][规则] 左上角的圆角
             * <p>
             * [应用场景] 设置左上角的圆角
             *
             */
            0x7f0301d4,

            /**
             * [Array属性值][规则] 右下角的圆角
             * <p>
             * [应用场景] 设置右下角的圆角
             *
             */
            0x7f030288,

            /**
             * [Array属性值][规则] 右上角的圆角
             * <p>
             * [应用场景] 设置右上角的圆角
             *
             */
            0x7f030289,

            /**
             * [Array属性值][规则] label的起始点
             * <p>
             * [应用场景] label的起始点
             *
             */
            0x7f0302b5,

            /**
             * [Array属性值][规则] 圆角的类型
             * <p>
             * [应用场景] 圆角的类型
             *
             */
            0x7f03033e
        };

        public static final int RoundImageView_android_bottomLeftRadius = 8;

        public static final int RoundImageView_android_bottomRightRadius = 9;

        public static final int RoundImageView_android_radius = 5;

        public static final int RoundImageView_android_text = 4;

        public static final int RoundImageView_android_textColor = 3;

        public static final int RoundImageView_android_textSize = 0;

        public static final int RoundImageView_android_textStyle = 2;

        public static final int RoundImageView_android_topLeftRadius = 6;

        public static final int RoundImageView_android_topRightRadius = 7;

        public static final int RoundImageView_android_typeface = 1;

        public static final int RoundImageView_borderColor = 10;

        public static final int RoundImageView_borderWidth = 11;

        public static final int RoundImageView_border_color = 12;

        public static final int RoundImageView_border_width = 13;

        public static final int RoundImageView_corner_radius = 14;

        public static final int RoundImageView_displayBorder = 15;

        public static final int RoundImageView_displayLabel = 16;

        public static final int RoundImageView_displayType = 17;

        public static final int RoundImageView_labelBackground = 18;

        public static final int RoundImageView_labelGravity = 19;

        public static final int RoundImageView_labelWidth = 20;

        public static final int RoundImageView_leftBottom_corner_radius = 21;

        public static final int RoundImageView_leftTop_corner_radius = 22;

        public static final int RoundImageView_rightBottom_corner_radius = 23;

        public static final int RoundImageView_rightTop_corner_radius = 24;

        public static final int RoundImageView_startMargin = 25;

        public static final int RoundImageView_type = 26;

        private styleable() {}
    }
}
