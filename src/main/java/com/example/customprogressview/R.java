package com.example.customprogressview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int betaAngle = 0x7f04004b;
        public static final int circleColor = 0x7f04008d;
        public static final int circleDotColor = 0x7f04008e;
        public static final int circleDotWidth = 0x7f04008f;
        public static final int circleNumberColor = 0x7f040090;
        public static final int circleNumberWidth = 0x7f040091;
        public static final int circleRectColor = 0x7f040092;
        public static final int circleRectWidth = 0x7f040093;
        public static final int circleWidth = 0x7f040094;
        public static final int firstColor = 0x7f040128;
        public static final int secondColor = 0x7f040250;
        public static final int textColor = 0x7f0402ff;
    }

    public static final class color {
        private color() {}

        public static final int defaultcolor = 0x7f06004d;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f0f0041;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] circleProgressBar = { 0x7f04004b, 0x7f040094, 0x7f040128, 0x7f040250, 0x7f0402ff };
        public static final int circleProgressBar_betaAngle = 0;
        public static final int circleProgressBar_circleWidth = 1;
        public static final int circleProgressBar_firstColor = 2;
        public static final int circleProgressBar_secondColor = 3;
        public static final int circleProgressBar_textColor = 4;
        public static final int[] progressCircleView = {
            0x7f04008d, 0x7f04008e, 0x7f04008f, 0x7f040090, 0x7f040091,
            0x7f040092, 0x7f040093, 0x7f0402ff
        };
        public static final int progressCircleView_circleColor = 0;
        public static final int progressCircleView_circleDotColor = 1;
        public static final int progressCircleView_circleDotWidth = 2;
        public static final int progressCircleView_circleNumberColor = 3;
        public static final int progressCircleView_circleNumberWidth = 4;
        public static final int progressCircleView_circleRectColor = 5;
        public static final int progressCircleView_circleRectWidth = 6;
        public static final int progressCircleView_textColor = 7;
    }
}
