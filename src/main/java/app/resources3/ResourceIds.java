/*
 * Groups int constants into nested holders by the kind each holder's name gives: attributes,
 * colors, booleans, strings and styleable data. Every class has a private constructor, so the
 * constants are reached only as static fields. StyleableIds pairs an array of thirteen values with
 * the indices 0 to 12 that read it.
 */
package app.resources3;

public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class AttrIds {

        public static final int attrId0 = 2130903171;
        public static final int attrId1 = 2130903172;
        public static final int attrId2 = 2130903173;
        public static final int attrId3 = 2130903175;
        public static final int attrId4 = 2130903176;
        public static final int attrId5 = 2130903177;
        public static final int attrId6 = 2130903178;
        public static final int attrId7 = 2130903299;
        public static final int attrId8 = 2130903300;
        public static final int attrId9 = 2130903302;
        public static final int attrId10 = 2130903303;
        public static final int attrId11 = 2130903305;

        private AttrIds() {
        }
    }

    public static final class ColorIds {

        public static final int colorId0 = 2131034164;
        public static final int colorId1 = 2131034165;
        public static final int colorId2 = 2131034166;
        public static final int colorId3 = 2131034167;

        private ColorIds() {
        }
    }

    public static final class BoolIds {

        public static final int boolId0 = 2131099731;
        public static final int boolId1 = 2131099732;
        public static final int boolId2 = 2131099733;

        private BoolIds() {
        }
    }

    public static final class StringIds {

        public static final int stringId0 = 2131820558;
        public static final int stringId1 = 2131820821;
        public static final int stringId2 = 2131820822;
        public static final int stringId3 = 2131820823;

        private StringIds() {
        }
    }

    public static final class StyleableIds {

        /**
         * Each styleableIndexN equals N and matches a position in styleableAttrs below, so
         * reordering that array changes which value each index reads.
         */
        public static final int styleableIndex0 = 0;
        public static final int styleableIndex1 = 1;
        public static final int styleableIndex2 = 2;
        public static final int styleableIndex3 = 3;
        public static final int styleableIndex4 = 4;
        public static final int styleableIndex5 = 5;
        public static final int styleableIndex6 = 6;
        public static final int styleableIndex7 = 7;
        public static final int styleableIndex8 = 8;
        public static final int styleableIndex9 = 9;
        public static final int styleableIndex10 = 10;
        public static final int styleableIndex11 = 11;
        public static final int styleableIndex12 = 12;
        /**
         * Positions 0 and 1 hold two values declared nowhere else here; positions 2 to 12 equal
         * attrId0 to attrId5 and then attrId7 to attrId11, in that order. Example:
         * styleableAttrs[styleableIndex2] is 2130903171, the value of attrId0, and
         * styleableAttrs[styleableIndex8] equals attrId7.
         */
        public static final int[] styleableAttrs = new int[]{16843071, 16843072, 2130903171, 2130903172, 2130903173, 2130903175, 2130903176, 2130903177, 2130903299, 2130903300, 2130903302, 2130903303, 2130903305};

        private StyleableIds() {
        }
    }
}
