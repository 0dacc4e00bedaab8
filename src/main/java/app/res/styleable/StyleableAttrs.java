package app.res.styleable;

public abstract class StyleableAttrs {
    public static final int[] attrsSetOne = new int[]{
            16843247, 16843248, 16843249, 2130903435, 2130904144, 2130904145
    };

    public static final int[] attrsSetTwo = new int[]{
            16843250, 16843251, 16843252, 16843253, 16843254, 16843255, 2130903428, 2130903429,
            2130903430, 2130903434, 2130903930, 2130903984
    };

    public static final int[] attrsSetThree = new int[]{
            2130904338
    };

    public static final int[] attrsSetFour = new int[]{
            16842930, 16843256, 2130903490, 2130903491, 2130904338
    };

    public static final int[] attrsSetFive = new int[]{
            16842930, 16843256, 2130903490, 2130903491
    };

    public static final int[] attrsSetSix = new int[]{
            16842754, 16842765, 16842766, 16842994, 16843233, 16843238, 16843240, 16843241,
            16843242, 16843243, 16843244, 16843245, 16843246, 16843491, 16844124, 16844129, 2130903088, 2130903090,
            2130903422, 2130903425, 2130903476, 2130903478, 2130903587, 2130903626, 2130903631, 2130903658, 2130903689,
            2130903700, 2130903944, 2130903972, 2130904043, 2130904061, 2130904082, 2130904143, 2130904281, 2130904356
    };

    public static final int[] attrsSetSeven = new int[]{
            16843239, 2130903652, 2130903945
    };

    public static final int[] attrsSetEight = new int[]{
            16843039, 16843040, 2130903854, 2130903859
    };

    public static final int[] attrsSetNine = new int[]{
            16842994, 16843062, 2130903083, 2130903865, 2130904040, 2130904070, 2130904334
    };

    public static final int[] attrsRoundedFrame = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628, 2130903435, 2130904144, 2130904145,
            2130904152, 2130904153
    };

    public static final int[] attrsRoundedFrameAlt = new int[]{
            16843247, 16843248, 16843249, 16843627, 16843628, 2130903435, 2130904144, 2130904145,
            2130904152, 2130904153
    };
}
