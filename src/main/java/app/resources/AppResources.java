/*
 * Holds fixed int identifiers as compile-time constants, grouped into nested holder classes by the
 * kind each class name gives, plus StyleableIds, where int arrays are paired with index constants
 * into them. Every class has a private constructor, so none is instantiated and all members are
 * reached statically. The int constants are inlined into the code that uses them, so a changed
 * value takes effect only where callers are recompiled; the arrays are not constants and are read
 * at run time. Within each group and each array the values are in ascending order.
 */
package app.resources;

public final class AppResources {
    private AppResources() {
    }

    /**
     * Several of these values reappear inside the StyleableIds arrays: ATTR_1 in ARRAY_1, ATTR_3
     * to ATTR_8 in ARRAY_2, and ATTR_2 and ATTR_9 to ATTR_12 in ARRAY_3. The arrays repeat them as
     * literals rather than referring to these constants.
     */
    public static final class AttrIds {
        public static final int ATTR_1 = 0x7f03002a;
        public static final int ATTR_2 = 0x7f0301ef;
        public static final int ATTR_3 = 0x7f0301f1;
        public static final int ATTR_4 = 0x7f0301f2;
        public static final int ATTR_5 = 0x7f0301f3;
        public static final int ATTR_6 = 0x7f0301f4;
        public static final int ATTR_7 = 0x7f0301f5;
        public static final int ATTR_8 = 0x7f0301f6;
        public static final int ATTR_9 = 0x7f0301f8;
        public static final int ATTR_10 = 0x7f0301f9;
        public static final int ATTR_11 = 0x7f0301fa;
        public static final int ATTR_12 = 0x7f030567;

        private AttrIds() {
        }
    }

    public static final class AnimIds {
        public static final int ANIM_1 = 0x7f0502a8;
        public static final int ANIM_2 = 0x7f0502a9;
        public static final int ANIM_3 = 0x7f0502bd;
        public static final int ANIM_4 = 0x7f0502c7;

        private AnimIds() {
        }
    }

    /**
     * COLOR_1 to COLOR_7 and COLOR_8 to COLOR_22 form two runs of consecutive values.
     */
    public static final class ColorIds {
        public static final int COLOR_1 = 0x7f060057;
        public static final int COLOR_2 = 0x7f060058;
        public static final int COLOR_3 = 0x7f060059;
        public static final int COLOR_4 = 0x7f06005a;
        public static final int COLOR_5 = 0x7f06005b;
        public static final int COLOR_6 = 0x7f06005c;
        public static final int COLOR_7 = 0x7f06005d;
        public static final int COLOR_8 = 0x7f0602ba;
        public static final int COLOR_9 = 0x7f0602bb;
        public static final int COLOR_10 = 0x7f0602bc;
        public static final int COLOR_11 = 0x7f0602bd;
        public static final int COLOR_12 = 0x7f0602be;
        public static final int COLOR_13 = 0x7f0602bf;
        public static final int COLOR_14 = 0x7f0602c0;
        public static final int COLOR_15 = 0x7f0602c1;
        public static final int COLOR_16 = 0x7f0602c2;
        public static final int COLOR_17 = 0x7f0602c3;
        public static final int COLOR_18 = 0x7f0602c4;
        public static final int COLOR_19 = 0x7f0602c5;
        public static final int COLOR_20 = 0x7f0602c6;
        public static final int COLOR_21 = 0x7f0602c7;
        public static final int COLOR_22 = 0x7f0602c8;

        private ColorIds() {
        }
    }

    /**
     * All twelve values are consecutive, from DIMEN_1 up to DIMEN_12.
     */
    public static final class DimenIds {
        public static final int DIMEN_1 = 0x7f070101;
        public static final int DIMEN_2 = 0x7f070102;
        public static final int DIMEN_3 = 0x7f070103;
        public static final int DIMEN_4 = 0x7f070104;
        public static final int DIMEN_5 = 0x7f070105;
        public static final int DIMEN_6 = 0x7f070106;
        public static final int DIMEN_7 = 0x7f070107;
        public static final int DIMEN_8 = 0x7f070108;
        public static final int DIMEN_9 = 0x7f070109;
        public static final int DIMEN_10 = 0x7f07010a;
        public static final int DIMEN_11 = 0x7f07010b;
        public static final int DIMEN_12 = 0x7f07010c;

        private DimenIds() {
        }
    }

    public static final class DrawableIds {
        public static final int DRAWABLE_1 = 0x7f08004e;
        public static final int DRAWABLE_2 = 0x7f080050;
        public static final int DRAWABLE_3 = 0x7f080051;
        public static final int DRAWABLE_4 = 0x7f080058;
        public static final int DRAWABLE_5 = 0x7f08005a;
        public static final int DRAWABLE_6 = 0x7f08006f;
        public static final int DRAWABLE_7 = 0x7f080085;
        public static final int DRAWABLE_8 = 0x7f0800bc;
        public static final int DRAWABLE_9 = 0x7f080181;
        public static final int DRAWABLE_10 = 0x7f0801a8;
        public static final int DRAWABLE_11 = 0x7f0801a9;
        public static final int DRAWABLE_12 = 0x7f0801ba;
        public static final int DRAWABLE_13 = 0x7f0801c0;
        public static final int DRAWABLE_14 = 0x7f0801e7;
        public static final int DRAWABLE_15 = 0x7f0801e8;
        public static final int DRAWABLE_16 = 0x7f080259;
        public static final int DRAWABLE_17 = 0x7f08025a;
        public static final int DRAWABLE_18 = 0x7f08025b;
        public static final int DRAWABLE_19 = 0x7f08025c;
        public static final int DRAWABLE_20 = 0x7f0802bd;
        public static final int DRAWABLE_21 = 0x7f0802bf;
        public static final int DRAWABLE_22 = 0x7f080353;
        public static final int DRAWABLE_23 = 0x7f080354;
        public static final int DRAWABLE_24 = 0x7f080355;
        public static final int DRAWABLE_25 = 0x7f08035c;
        public static final int DRAWABLE_26 = 0x7f08035d;
        public static final int DRAWABLE_27 = 0x7f08036f;
        public static final int DRAWABLE_28 = 0x7f080375;

        private DrawableIds() {
        }
    }

    public static final class ViewIds {
        public static final int VIEW_1 = 0x7f09002f;

        private ViewIds() {
        }
    }

    /**
     * The six values are consecutive, LAYOUT_1 through LAYOUT_6.
     */
    public static final class LayoutIds {
        public static final int LAYOUT_1 = 0x7f0b00f5;
        public static final int LAYOUT_2 = 0x7f0b00f6;
        public static final int LAYOUT_3 = 0x7f0b00f7;
        public static final int LAYOUT_4 = 0x7f0b00f8;
        public static final int LAYOUT_5 = 0x7f0b00f9;
        public static final int LAYOUT_6 = 0x7f0b00fa;

        private LayoutIds() {
        }
    }

    public static final class MiscIds {
        public static final int MISC_1 = 0x7f100214;

        private MiscIds() {
        }
    }

    /**
     * STRING_1 to STRING_5 and STRING_6 to STRING_7 form two runs of consecutive values.
     */
    public static final class StringIds {
        public static final int STRING_1 = 0x7f1101ac;
        public static final int STRING_2 = 0x7f1101ad;
        public static final int STRING_3 = 0x7f1101ae;
        public static final int STRING_4 = 0x7f1101af;
        public static final int STRING_5 = 0x7f1101b0;
        public static final int STRING_6 = 0x7f1102f8;
        public static final int STRING_7 = 0x7f1102f9;

        private StringIds() {
        }
    }

    public static final class StyleableIds {
        /**
         * INDEX_1 to INDEX_5 give positions 0 to 4 in this array, so ARRAY_1[INDEX_4] is
         * 0x7f03002a, the same value as AttrIds.ATTR_1, while the last element, at INDEX_5,
         * matches no AttrIds constant.
         */
        public static final int[] ARRAY_1 = {0x010101a5, 0x0101031f, 0x01010647, 0x7f03002a, 0x7f030288};
        /**
         * Each INDEX constant is meaningful only with the array declared just above it; inserting
         * or reordering elements would leave every index after that point naming a different
         * element.
         */
        public static final int INDEX_1 = 0;
        public static final int INDEX_2 = 1;
        public static final int INDEX_3 = 2;
        public static final int INDEX_4 = 3;
        public static final int INDEX_5 = 4;

        /**
         * Elements 0 to 5 equal ATTR_3 to ATTR_8; element 6, selected by INDEX_12, matches no
         * AttrIds constant.
         */
        public static final int[] ARRAY_2 = {0x7f0301f1, 0x7f0301f2, 0x7f0301f3, 0x7f0301f4, 0x7f0301f5, 0x7f0301f6, 0x7f0301f7};
        /**
         * The INDEX names keep counting across arrays while their values restart at 0, so INDEX_6
         * is 0 here, not 5.
         */
        public static final int INDEX_6 = 0;
        public static final int INDEX_7 = 1;
        public static final int INDEX_8 = 2;
        public static final int INDEX_9 = 3;
        public static final int INDEX_10 = 4;
        public static final int INDEX_11 = 5;
        public static final int INDEX_12 = 6;

        /**
         * Ten elements: INDEX_18, value 5, selects the element equal to ATTR_2, and INDEX_19 to
         * INDEX_22 select the ones equal to ATTR_9 to ATTR_12.
         */
        public static final int[] ARRAY_3 = {0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0301ef, 0x7f0301f8, 0x7f0301f9, 0x7f0301fa, 0x7f030567};
        public static final int INDEX_13 = 0;
        public static final int INDEX_14 = 1;
        public static final int INDEX_15 = 2;
        public static final int INDEX_16 = 3;
        public static final int INDEX_17 = 4;
        public static final int INDEX_18 = 5;
        public static final int INDEX_19 = 6;
        public static final int INDEX_20 = 7;
        public static final int INDEX_21 = 8;
        public static final int INDEX_22 = 9;

        /**
         * Twelve elements covered by INDEX_23 to INDEX_34, values 0 to 11; none of them equals a
         * constant in the nested groups above.
         */
        public static final int[] ARRAY_4 = {0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513};
        public static final int INDEX_23 = 0;
        public static final int INDEX_24 = 1;
        public static final int INDEX_25 = 2;
        public static final int INDEX_26 = 3;
        public static final int INDEX_27 = 4;
        public static final int INDEX_28 = 5;
        public static final int INDEX_29 = 6;
        public static final int INDEX_30 = 7;
        public static final int INDEX_31 = 8;
        public static final int INDEX_32 = 9;
        public static final int INDEX_33 = 10;
        public static final int INDEX_34 = 11;

        /**
         * Its first element is also element 0 of ARRAY_1; INDEX_35 and INDEX_36 select positions 0
         * and 1.
         */
        public static final int[] ARRAY_5 = {0x010101a5, 0x01010514};
        public static final int INDEX_35 = 0;
        public static final int INDEX_36 = 1;

        private StyleableIds() {
        }
    }
}
