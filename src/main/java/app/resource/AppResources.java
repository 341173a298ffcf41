/*
 * Groups integer resource constants into nested holder classes, one per kind: attributes,
 * booleans, colors, dimensions, drawables, an id, layouts, miscellaneous, styles and styleables.
 * Every class is final with a private constructor, so nothing is instantiated or extended and
 * members are read statically, for example AppResources.Dimen.dimen03. The int fields are
 * compile-time constants, so javac copies their values into calling classes, and changing a value
 * requires recompiling every caller. The int[] fields in Styleable are not constant expressions
 * and are read at run time.
 */
package app.resource;

public final class AppResources {

    /**
     * Private constructor blocks instantiation; the outer class only scopes the nested holders and
     * has no state of its own.
     */
    private AppResources() {
    }

    /**
     * Twelve attribute constants, all sharing the high bytes 0x7f03. Their decimal forms reappear
     * inside the Styleable arrays: attr01, 0x7f03002a, equals 2130903082, the fourth entry of
     * styleable37.
     */
    public static final class Attr {

        public static final int attr01 = 0x7f03002a;
        public static final int attr02 = 0x7f0301ef;
        public static final int attr03 = 0x7f0301f1;
        public static final int attr04 = 0x7f0301f2;
        public static final int attr05 = 0x7f0301f3;
        public static final int attr06 = 0x7f0301f4;
        public static final int attr07 = 0x7f0301f5;
        public static final int attr08 = 0x7f0301f6;
        public static final int attr09 = 0x7f0301f8;
        public static final int attr10 = 0x7f0301f9;
        public static final int attr11 = 0x7f0301fa;
        public static final int attr12 = 0x7f030567;

        private Attr() {
        }
    }

    /**
     * Four boolean constants sharing the high bytes 0x7f05; the jump between bool02 (0x7f0502a9)
     * and bool03 (0x7f0502bd) shows that values within a holder need not be consecutive.
     */
    public static final class Bool {

        public static final int bool01 = 0x7f0502a8;
        public static final int bool02 = 0x7f0502a9;
        public static final int bool03 = 0x7f0502bd;
        public static final int bool04 = 0x7f0502c7;

        private Bool() {
        }
    }

    /**
     * Twenty-two color constants with high bytes 0x7f06, in two consecutive runs: color01 to
     * color07 cover 0x7f060057 to 0x7f06005d, and color08 to color22 cover 0x7f0602ba to
     * 0x7f0602c8.
     */
    public static final class Color2 {

        public static final int color01 = 0x7f060057;
        public static final int color02 = 0x7f060058;
        public static final int color03 = 0x7f060059;
        public static final int color04 = 0x7f06005a;
        public static final int color05 = 0x7f06005b;
        public static final int color06 = 0x7f06005c;
        public static final int color07 = 0x7f06005d;
        public static final int color08 = 0x7f0602ba;
        public static final int color09 = 0x7f0602bb;
        public static final int color10 = 0x7f0602bc;
        public static final int color11 = 0x7f0602bd;
        public static final int color12 = 0x7f0602be;
        public static final int color13 = 0x7f0602bf;
        public static final int color14 = 0x7f0602c0;
        public static final int color15 = 0x7f0602c1;
        public static final int color16 = 0x7f0602c2;
        public static final int color17 = 0x7f0602c3;
        public static final int color18 = 0x7f0602c4;
        public static final int color19 = 0x7f0602c5;
        public static final int color20 = 0x7f0602c6;
        public static final int color21 = 0x7f0602c7;
        public static final int color22 = 0x7f0602c8;

        private Color2() {
        }
    }

    /**
     * Twelve dimension constants running without gaps from 0x7f070101 to 0x7f07010c, so dimen01
     * plus 11 equals dimen12.
     */
    public static final class Dimen {

        public static final int dimen01 = 0x7f070101;
        public static final int dimen02 = 0x7f070102;
        public static final int dimen03 = 0x7f070103;
        public static final int dimen04 = 0x7f070104;
        public static final int dimen05 = 0x7f070105;
        public static final int dimen06 = 0x7f070106;
        public static final int dimen07 = 0x7f070107;
        public static final int dimen08 = 0x7f070108;
        public static final int dimen09 = 0x7f070109;
        public static final int dimen10 = 0x7f07010a;
        public static final int dimen11 = 0x7f07010b;
        public static final int dimen12 = 0x7f07010c;

        private Dimen() {
        }
    }

    /**
     * Sixty-seven drawable constants with high bytes 0x7f08. Declaration order is not numeric
     * order: from drawable27 to drawable56 the names alternate between a low run rising by one
     * from 0x7f080021 (odd names) and a high run (even names), and drawable57 to drawable67
     * continue the low run up to 0x7f08003a, one below drawable01.
     */
    public static final class Drawable2 {

        public static final int drawable01 = 0x7f08003b;
        public static final int drawable02 = 0x7f08003c;
        public static final int drawable03 = 0x7f08003d;
        public static final int drawable04 = 0x7f08003e;
        public static final int drawable05 = 0x7f08003f;
        public static final int drawable06 = 0x7f080040;
        public static final int drawable07 = 0x7f080041;
        public static final int drawable08 = 0x7f08004e;
        public static final int drawable09 = 0x7f080050;
        public static final int drawable10 = 0x7f080051;
        public static final int drawable11 = 0x7f080058;
        public static final int drawable12 = 0x7f08005a;
        public static final int drawable13 = 0x7f08006f;
        public static final int drawable14 = 0x7f080085;
        public static final int drawable15 = 0x7f0800bc;
        public static final int drawable16 = 0x7f08011d;
        public static final int drawable17 = 0x7f080181;
        public static final int drawable18 = 0x7f0801a8;
        public static final int drawable19 = 0x7f0801a9;
        public static final int drawable20 = 0x7f0801ba;
        public static final int drawable21 = 0x7f0801c0;
        public static final int drawable22 = 0x7f0801e7;
        public static final int drawable23 = 0x7f0801e8;
        public static final int drawable24 = 0x7f080259;
        public static final int drawable25 = 0x7f08025a;
        public static final int drawable26 = 0x7f08025b;
        public static final int drawable27 = 0x7f080021;
        public static final int drawable28 = 0x7f08025c;
        public static final int drawable29 = 0x7f080022;
        public static final int drawable30 = 0x7f0802bd;
        public static final int drawable31 = 0x7f080023;
        public static final int drawable32 = 0x7f0802bf;
        public static final int drawable33 = 0x7f080024;
        public static final int drawable34 = 0x7f08034a;
        public static final int drawable35 = 0x7f080025;
        public static final int drawable36 = 0x7f08034b;
        public static final int drawable37 = 0x7f080026;
        public static final int drawable38 = 0x7f08034c;
        public static final int drawable39 = 0x7f080027;
        public static final int drawable40 = 0x7f08034d;
        public static final int drawable41 = 0x7f080028;
        public static final int drawable42 = 0x7f080351;
        public static final int drawable43 = 0x7f080029;
        public static final int drawable44 = 0x7f080353;
        public static final int drawable45 = 0x7f08002a;
        public static final int drawable46 = 0x7f080354;
        public static final int drawable47 = 0x7f08002b;
        public static final int drawable48 = 0x7f080355;
        public static final int drawable49 = 0x7f08002c;
        public static final int drawable50 = 0x7f08035c;
        public static final int drawable51 = 0x7f08002d;
        public static final int drawable52 = 0x7f08035d;
        public static final int drawable53 = 0x7f08002e;
        public static final int drawable54 = 0x7f08036f;
        public static final int drawable55 = 0x7f08002f;
        public static final int drawable56 = 0x7f080375;
        public static final int drawable57 = 0x7f080030;
        public static final int drawable58 = 0x7f080031;
        public static final int drawable59 = 0x7f080032;
        public static final int drawable60 = 0x7f080033;
        public static final int drawable61 = 0x7f080034;
        public static final int drawable62 = 0x7f080035;
        public static final int drawable63 = 0x7f080036;
        public static final int drawable64 = 0x7f080037;
        public static final int drawable65 = 0x7f080038;
        public static final int drawable66 = 0x7f080039;
        public static final int drawable67 = 0x7f08003a;

        private Drawable2() {
        }
    }

    /**
     * Holds a single id constant, the only one with high bytes 0x7f09.
     */
    public static final class Id {

        public static final int id01 = 0x7f09002f;

        private Id() {
        }
    }

    /**
     * Seven layout constants with high bytes 0x7f0b; layout02 to layout07 run consecutively from
     * 0x7f0b00f5 to 0x7f0b00fa, while layout01 stands apart at 0x7f0b0059.
     */
    public static final class Layout2 {

        public static final int layout01 = 0x7f0b0059;
        public static final int layout02 = 0x7f0b00f5;
        public static final int layout03 = 0x7f0b00f6;
        public static final int layout04 = 0x7f0b00f7;
        public static final int layout05 = 0x7f0b00f8;
        public static final int layout06 = 0x7f0b00f9;
        public static final int layout07 = 0x7f0b00fa;

        private Layout2() {
        }
    }

    /**
     * Two constants with high bytes 0x7f10, far apart in value.
     */
    public static final class Misc {

        public static final int misc01 = 0x7f100029;
        public static final int misc02 = 0x7f100214;

        private Misc() {
        }
    }

    /**
     * Seven style constants with high bytes 0x7f11, in two runs: style01 to style05 cover
     * 0x7f1101ac to 0x7f1101b0, and style06 and style07 are 0x7f1102f8 and 0x7f1102f9.
     */
    public static final class Style {

        public static final int style01 = 0x7f1101ac;
        public static final int style02 = 0x7f1101ad;
        public static final int style03 = 0x7f1101ae;
        public static final int style04 = 0x7f1101af;
        public static final int style05 = 0x7f1101b0;
        public static final int style06 = 0x7f1102f8;
        public static final int style07 = 0x7f1102f9;

        private Style() {
        }
    }

    /**
     * Unlike the other holders, the int fields here are small values counting up from zero,
     * followed by five int arrays whose entries are each in ascending order. The int fields form
     * five runs restarting at zero, of lengths 12, 2, 5, 7 and 10, the same lengths as
     * styleable40, styleable41, styleable37, styleable38 and styleable39; every value in a run is
     * therefore within bounds for the array of matching length, for example styleable12 = 11 is
     * the last position of the 12-element styleable40.
     */
    public static final class Styleable {

        public static final int styleable01 = 0x00000000;
        public static final int styleable02 = 0x00000001;
        public static final int styleable03 = 0x00000002;
        public static final int styleable04 = 0x00000003;
        public static final int styleable05 = 0x00000004;
        public static final int styleable06 = 0x00000005;
        public static final int styleable07 = 0x00000006;
        public static final int styleable08 = 0x00000007;
        public static final int styleable09 = 0x00000008;
        public static final int styleable10 = 0x00000009;
        public static final int styleable11 = 0x0000000a;
        public static final int styleable12 = 0x0000000b;
        /**
         * Each restart at zero gives equal values under different names: styleable01, styleable13,
         * styleable15, styleable20 and styleable27 are all 0.
         */
        public static final int styleable13 = 0x00000000;
        public static final int styleable14 = 0x00000001;
        public static final int styleable15 = 0x00000000;
        public static final int styleable16 = 0x00000001;
        public static final int styleable17 = 0x00000002;
        public static final int styleable18 = 0x00000003;
        public static final int styleable19 = 0x00000004;
        public static final int styleable20 = 0x00000000;
        public static final int styleable21 = 0x00000001;
        public static final int styleable22 = 0x00000002;
        public static final int styleable23 = 0x00000003;
        public static final int styleable24 = 0x00000004;
        public static final int styleable25 = 0x00000005;
        public static final int styleable26 = 0x00000006;
        public static final int styleable27 = 0x00000000;
        public static final int styleable28 = 0x00000001;
        public static final int styleable29 = 0x00000002;
        public static final int styleable30 = 0x00000003;
        public static final int styleable31 = 0x00000004;
        public static final int styleable32 = 0x00000005;
        public static final int styleable33 = 0x00000006;
        public static final int styleable34 = 0x00000007;
        public static final int styleable35 = 0x00000008;
        public static final int styleable36 = 0x00000009;
        /**
         * The first three entries are far below the 0x7f-prefixed values and come first in
         * ascending order; the fourth equals attr01, while the fifth, 2130903688, matches no
         * constant in Attr.
         */
        public static final int[] styleable37 = {16843173, 16843551, 16844359, 2130903082, 2130903688};
        /**
         * The first six entries equal attr03 to attr08 in the same order (0x7f0301f1 to
         * 0x7f0301f6); the seventh, 2130903543, has no Attr constant.
         */
        public static final int[] styleable38 = {2130903537, 2130903538, 2130903539, 2130903540, 2130903541, 2130903542, 2130903543};
        /**
         * Entries six to ten equal attr02, attr09, attr10, attr11 and attr12 (2130903535,
         * 2130903544 to 2130903546, and 2130904423); the first five are smaller values with no
         * constant here.
         */
        public static final int[] styleable39 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903535, 2130903544, 2130903545, 2130903546, 2130904423};
        /**
         * All twelve entries lie below the 0x7f range, so none equals an Attr constant.
         */
        public static final int[] styleable40 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Two entries; the first, 16843173, is also the first entry of styleable37.
         */
        public static final int[] styleable41 = {16843173, 16844052};

        private Styleable() {
        }
    }
}
