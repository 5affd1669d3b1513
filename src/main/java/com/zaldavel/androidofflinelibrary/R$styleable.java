/*
 * Holds fixed tables of 32-bit resource IDs, where each table is an int array whose positions are
 * the indexes a reader uses to pick one attribute out of a group. Nothing here computes anything:
 * the class's static initializer builds the arrays once, and they are read in place, so every
 * caller shares the same array instance. Entries run in ascending numeric order. Where an array
 * mixes both prefixes, the 0x0101-prefixed IDs come first because they are numerically smaller
 * than the 0x7f03-prefixed ones. The same ID may sit in many arrays at different positions, so an
 * index means something only for the one array it was taken against.
 */
package com.zaldavel.androidofflinelibrary;

/**
 * Attribute resource ID arrays of the styleable resources.
 */
public final class R$styleable {

    /**
     * 29 entries at indexes 0 to 28, all with the 0x7f03 prefix. Lookup is purely positional:
     * 0x7f03019b is the thirteenth value, so it is read at index 12 here, while the same ID sits
     * at index 0 in styleableAttrs50. Inserting an ID anywhere but the end shifts every later
     * index by one, so any index held elsewhere for this array would then point at the wrong
     * entry.
     */
    public static final int[] styleableAttrs1 = { 
    	0x7f030047 , 
    	0x7f03004e , 
    	0x7f03004f , 
    	0x7f03013c , 
    	0x7f03013d , 
    	0x7f03013e , 
    	0x7f03013f , 
    	0x7f030140 , 
    	0x7f030141 , 
    	0x7f030168 , 
    	0x7f03017b , 
    	0x7f03017c , 
    	0x7f03019b , 
    	0x7f030212 , 
    	0x7f03021a , 
    	0x7f030220 , 
    	0x7f030221 , 
    	0x7f030225 , 
    	0x7f030238 , 
    	0x7f03024e , 
    	0x7f0302c9 , 
    	0x7f030357 , 
    	0x7f030388 , 
    	0x7f03038f , 
    	0x7f030390 , 
    	0x7f030424 , 
    	0x7f030428 , 
    	0x7f0304ac , 
    	0x7f0304ba 
        };
    /**
     * A single entry, so index 0 is the only valid index. The same ID also sits at index 0 of
     * styleableAttrs47, styleableAttrs75 and styleableAttrs113.
     */
    public static final int[] styleableAttrs2 = { 
    	0x010100b3
        };
    /**
     * Single entry 0x0101013f. The same value is index 0 in styleableAttrs27 but index 11 in
     * styleableAttrs40, which shows how one ID takes a different index in each array.
     */
    public static final int[] styleableAttrs3 = { 
    		0x0101013f
        };
    /**
     * Empty, with length 0, so no index is valid: a direct element read throws
     * ArrayIndexOutOfBoundsException, and a loop over it runs zero times.
     */
    public static final int[] styleableAttrs4 = {
        };
    /**
     * Six entries. Five also occur in styleableAttrs1, but 0x7f0300e7 does not, so this is not a
     * slice of that array. For example, 0x7f030212 is index 3 here (after 0x7f030047, 0x7f03004e
     * and 0x7f0300e7) but index 13 in styleableAttrs1.
     */
    public static final int[] styleableAttrs5 = { 
    	0x7f030047 , 
    	0x7f03004e , 
    	0x7f0300e7 , 
    	0x7f030212 , 
    	0x7f030428 , 
    	0x7f0304ba 
        };
    /**
     * Two entries, read at indexes 0 and 1; neither ID occurs in any other array of this class.
     */
    public static final int[] styleableAttrs6 = { 
    	0x7f0301b6 , 
    	0x7f03023e 
        };
    /**
     * Eight entries: one 0x0101-prefixed ID at index 0, then seven 0x7f03-prefixed IDs at indexes
     * 1 to 7. The index-0 ID is also the middle entry, index 1, of both styleableAttrs142 and
     * styleableAttrs157.
     */
    public static final int[] styleableAttrs7 = { 
    	0x010100f2 , 
    	0x7f030090 , 
    	0x7f030093 , 
    	0x7f0302be , 
    	0x7f0302bf , 
    	0x7f030353 , 
    	0x7f0303cf , 
    	0x7f0303d7 
        };
    /**
     * Six 0x0101-prefixed entries. styleableAttrs137 holds the same six values in the same order,
     * so an index valid for one reads the same ID from the other. They are still two separate
     * array objects, and a write to one is not seen through the other.
     */
    public static final int[] styleableAttrs8 = { 
    	0x0101011c , 
    	0x01010194 , 
    	0x01010195 , 
    	0x01010196 , 
    	0x0101030c , 
    	0x0101030d
        };
    /**
     * Two entries. 0x01010199 is index 1 here but index 0 in styleableAttrs10 and
     * styleableAttrs138.
     */
    public static final int[] styleableAttrs9 = { 
    	0x010100d0 , 
    	0x01010199
        };
    /**
     * Four entries: 0x01010199 at index 0, then the three consecutive IDs 0x01010449 to 0x0101044b
     * at indexes 1 to 3.
     */
    public static final int[] styleableAttrs10 = { 
    	0x01010199 , 
    	0x01010449 , 
    	0x0101044a , 
    	0x0101044b
        };
    /**
     * Nine entries. Three 0x0101-prefixed IDs fill indexes 0 to 2, so the first 0x7f03-prefixed
     * ID, 0x7f03019b, lands at index 3.
     */
    public static final int[] styleableAttrs11 = { 
    	0x010100d4 , 
    	0x0101048f , 
    	0x01010540 , 
    	0x7f03019b , 
    	0x7f0301b7 , 
    	0x7f0302b3 , 
    	0x7f0302b4 , 
    	0x7f0302b5 , 
    	0x7f0303fd
        };
    /**
     * Four entries forming two consecutive pairs, 0x7f0303f4 to 0x7f0303f5 and 0x7f0303f9 to
     * 0x7f0303fa. Because of the gap between the pairs, a value cannot be worked out from its
     * index alone.
     */
    public static final int[] styleableAttrs12 = { 
    	0x7f0303f4 , 
    	0x7f0303f5 , 
    	0x7f0303f9 , 
    	0x7f0303fa
        };
    /**
     * Three consecutive IDs, so the value at index i equals 0x7f0302af plus i. This holds only
     * while the run has no gaps.
     */
    public static final int[] styleableAttrs13 = { 
    	0x7f0302af , 
    	0x7f0302b0 , 
    	0x7f0302b1
        };
    /**
     * Empty with length 0, like styleableAttrs4, so no element can be read by index.
     */
    public static final int[] styleableAttrs14 = {
        };
    /**
     * Four entries: the 0x0101-prefixed ID first, then three 0x7f03-prefixed ones. 0x7f0304a9 and
     * 0x7f0304aa sit at indexes 2 and 3.
     */
    public static final int[] styleableAttrs15 = { 
    	0x01010119 , 
    	0x7f0303e9 , 
    	0x7f0304a9 , 
    	0x7f0304aa
        };
    /**
     * Four entries. 0x01010142 is index 0 here and index 2 in styleableAttrs140. Here it is
     * followed by the consecutive run 0x7f0304a3 to 0x7f0304a5 at indexes 1 to 3.
     */
    public static final int[] styleableAttrs16 = { 
    	0x01010142 , 
    	0x7f0304a3 , 
    	0x7f0304a4 , 
    	0x7f0304a5
        };
    /**
     * Seven entries, all 0x0101-prefixed. Index 0 holds 0x01010034, indexes 1 to 4 hold a
     * consecutive run from 0x0101016d, and indexes 5 and 6 hold the pair 0x01010392 and
     * 0x01010393.
     */
    public static final int[] styleableAttrs17 = { 
    	0x01010034 , 
    	0x0101016d , 
    	0x0101016e , 
    	0x0101016f , 
    	0x01010170 , 
    	0x01010392 , 
    	0x01010393
        };
    /**
     * 22 entries: one 0x0101-prefixed ID at index 0, then 21 with the 0x7f03 prefix. The run
     * 0x7f030188 to 0x7f030190 skips 0x7f03018c, so from there on index and value no longer move
     * in step. Its last four IDs also end styleableAttrs144, at indexes 18 to 21 here and 12 to 15
     * there.
     */
    public static final int[] styleableAttrs18 = { 
    	0x01010034 , 
    	0x7f030041 , 
    	0x7f030042 , 
    	0x7f030043 , 
    	0x7f030044 , 
    	0x7f030045 , 
    	0x7f030188 , 
    	0x7f030189 , 
    	0x7f03018a , 
    	0x7f03018b , 
    	0x7f03018d , 
    	0x7f03018e , 
    	0x7f03018f , 
    	0x7f030190 , 
    	0x7f03019f , 
    	0x7f0301d7 , 
    	0x7f0301fb , 
    	0x7f030205 , 
    	0x7f030268 , 
    	0x7f0302b7 , 
    	0x7f030452 , 
    	0x7f030489
        };
    /**
     * 127 entries, the largest array here. Two 0x0101-prefixed IDs sit at indexes 0 and 1, then
     * 125 with the 0x7f03 prefix from index 2 on. An insertion near the start would move well over
     * a hundred indexes, so any index held for this array must be recomputed after a change.
     */
    public static final int[] styleableAttrs19 = { 
    	0x01010057 , 
    	0x010100ae , 
    	0x7f030005 , 
    	0x7f030006 , 
    	0x7f030007 , 
    	0x7f030008 , 
    	0x7f030009 , 
    	0x7f03000a , 
    	0x7f03000b , 
    	0x7f03000c , 
    	0x7f03000d , 
    	0x7f03000e , 
    	0x7f03000f , 
    	0x7f030010 , 
    	0x7f030011 , 
    	0x7f030013 , 
    	0x7f030014 , 
    	0x7f030015 , 
    	0x7f030016 , 
    	0x7f030017 , 
    	0x7f030018 , 
    	0x7f030019 , 
    	0x7f03001a , 
    	0x7f03001b , 
    	0x7f03001c , 
    	0x7f03001d , 
    	0x7f03001e , 
    	0x7f03001f , 
    	0x7f030020 , 
    	0x7f030021 , 
    	0x7f030022 , 
    	0x7f030023 , 
    	0x7f030024 , 
    	0x7f030025 , 
    	0x7f030029 , 
    	0x7f03002b , 
    	0x7f03002c , 
    	0x7f03002d , 
    	0x7f03002e , 
    	0x7f03003f , 
    	0x7f030075 , 
    	0x7f030088 , 
    	0x7f030089 , 
    	0x7f03008a , 
    	0x7f03008b , 
    	0x7f03008c , 
    	0x7f030095 , 
    	0x7f030096 , 
    	0x7f0300b2 , 
    	0x7f0300bd , 
    	0x7f0300f4 , 
    	0x7f0300f5 , 
    	0x7f0300f6 , 
    	0x7f0300f8 , 
    	0x7f0300f9 , 
    	0x7f0300fa , 
    	0x7f0300fb , 
    	0x7f030114 , 
    	0x7f030116 , 
    	0x7f03012c , 
    	0x7f03014b , 
    	0x7f030178 , 
    	0x7f030179 , 
    	0x7f03017a , 
    	0x7f03017e , 
    	0x7f030183 , 
    	0x7f030194 , 
    	0x7f030195 , 
    	0x7f030198 , 
    	0x7f030199 , 
    	0x7f03019a , 
    	0x7f030220 , 
    	0x7f030232 , 
    	0x7f0302ba , 
    	0x7f0302bb , 
    	0x7f0302bc , 
    	0x7f0302bd , 
    	0x7f0302c0 , 
    	0x7f0302c1 , 
    	0x7f0302c2 , 
    	0x7f0302c3 , 
    	0x7f0302c4 , 
    	0x7f0302c5 , 
    	0x7f0302c6 , 
    	0x7f0302c7 , 
    	0x7f0302c8 , 
    	0x7f030371 , 
    	0x7f030372 , 
    	0x7f030373 , 
    	0x7f030387 , 
    	0x7f030389 , 
    	0x7f030397 , 
    	0x7f030399 , 
    	0x7f03039a , 
    	0x7f03039b , 
    	0x7f0303b4 , 
    	0x7f0303b5 , 
    	0x7f0303b6 , 
    	0x7f0303b7 , 
    	0x7f0303e1 , 
    	0x7f0303e2 , 
    	0x7f03042f , 
    	0x7f030469 , 
    	0x7f03046b , 
    	0x7f03046c , 
    	0x7f03046d , 
    	0x7f03046f , 
    	0x7f030470 , 
    	0x7f030471 , 
    	0x7f030472 , 
    	0x7f03047d , 
    	0x7f03047e , 
    	0x7f0304bd , 
    	0x7f0304be , 
    	0x7f0304c0 , 
    	0x7f0304c1 , 
    	0x7f0304e5 , 
    	0x7f0304f3 , 
    	0x7f0304f4 , 
    	0x7f0304f5 , 
    	0x7f0304f6 , 
    	0x7f0304f7 , 
    	0x7f0304f8 , 
    	0x7f0304f9 , 
    	0x7f0304fa , 
    	0x7f0304fb , 
    	0x7f0304fc
        };
    /**
     * 22 entries, all 0x7f03-prefixed. Indexes 1 to 14 hold 0x7f030052 to 0x7f030060 without
     * 0x7f030057, so 0x7f030058 is at index 6, not 7, and 0x7f030222 follows at index 15.
     */
    public static final int[] styleableAttrs20 = { 
    	0x7f030048 , 
    	0x7f030052 , 
    	0x7f030053 , 
    	0x7f030054 , 
    	0x7f030055 , 
    	0x7f030056 , 
    	0x7f030058 , 
    	0x7f030059 , 
    	0x7f03005a , 
    	0x7f03005b , 
    	0x7f03005c , 
    	0x7f03005d , 
    	0x7f03005e , 
    	0x7f03005f , 
    	0x7f030060 , 
    	0x7f030222 , 
    	0x7f030223 , 
    	0x7f03030f , 
    	0x7f03035d , 
    	0x7f03035f , 
    	0x7f0304e3 , 
    	0x7f0304e4
        };
    /**
     * Nine entries: one 0x0101-prefixed ID at index 0 and eight 0x7f03-prefixed IDs at indexes 1
     * to 8.
     */
    public static final int[] styleableAttrs21 = { 
    	0x01010139 , 
    	0x7f030217 , 
    	0x7f030239 , 
    	0x7f03031b , 
    	0x7f0303c8 , 
    	0x7f0303ca , 
    	0x7f0304c9 , 
    	0x7f0304cc , 
    	0x7f0304d1
        };
    /**
     * 17 entries, all 0x7f03-prefixed. 0x7f03019b is index 2 here, and the consecutive run
     * 0x7f0301c9 to 0x7f0301cf fills indexes 3 to 9.
     */
    public static final int[] styleableAttrs22 = { 
    	0x7f03002a , 
    	0x7f030050 , 
    	0x7f03019b , 
    	0x7f0301c9 , 
    	0x7f0301ca , 
    	0x7f0301cb , 
    	0x7f0301cc , 
    	0x7f0301cd , 
    	0x7f0301ce , 
    	0x7f0301cf , 
    	0x7f03021b , 
    	0x7f030317 , 
    	0x7f030356 , 
    	0x7f03036a , 
    	0x7f03036c , 
    	0x7f03036d , 
    	0x7f0303a5
        };
    /**
     * Three entries. 0x01010140 is index 0 here and index 1 in styleableAttrs27.
     */
    public static final int[] styleableAttrs23 = { 
    	0x01010140 , 
    	0x7f030132 , 
    	0x7f030248
        };
    /**
     * 24 entries: three 0x0101-prefixed IDs at indexes 0 to 2, then 21 others. Indexes 14 to 20
     * hold exactly the seven IDs of styleableAttrs64 in the same order, so index k there matches
     * index k plus 14 here.
     */
    public static final int[] styleableAttrs24 = { 
    	0x0101011f , 
    	0x01010120 , 
    	0x01010440 , 
    	0x7f030050 , 
    	0x7f030067 , 
    	0x7f030068 , 
    	0x7f030069 , 
    	0x7f03006a , 
    	0x7f03006b , 
    	0x7f03006d , 
    	0x7f03006e , 
    	0x7f03006f , 
    	0x7f030070 , 
    	0x7f03020c , 
    	0x7f0302dc , 
    	0x7f0302dd , 
    	0x7f0302de , 
    	0x7f03036a , 
    	0x7f03036c , 
    	0x7f03036d , 
    	0x7f030370 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f0303c7
        };
    /**
     * Single entry, readable only at index 0. Its ID occurs in no other array of this class.
     */
    public static final int[] styleableAttrs25 = { 
    	0x7f03002f
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs26 = { 
    	0x7f030396 , 
    	0x7f0303c6
        };
    /**
     * 13 entries: 0x0101013f and 0x01010140 at indexes 0 and 1, then eleven 0x7f03-prefixed IDs.
     * Five of those (0x7f030142, 0x7f030143, 0x7f030145, 0x7f030146 and 0x7f030148) also occur in
     * styleableAttrs128, which fills the gaps with 0x7f030144 and 0x7f030147, so the two arrays
     * index the shared IDs differently.
     */
    public static final int[] styleableAttrs27 = { 
    	0x0101013f , 
    	0x01010140 , 
    	0x7f030099 , 
    	0x7f03009a , 
    	0x7f03009b , 
    	0x7f03009d , 
    	0x7f03009e , 
    	0x7f03009f , 
    	0x7f030142 , 
    	0x7f030143 , 
    	0x7f030145 , 
    	0x7f030146 , 
    	0x7f030148
        };
    /**
     * Ten consecutive IDs from 0x7f0300a1 to 0x7f0300aa, so the value at index i is 0x7f0300a1
     * plus i. For example, index 9 holds 0x7f0300aa.
     */
    public static final int[] styleableAttrs28 = { 
    	0x7f0300a1 , 
    	0x7f0300a2 , 
    	0x7f0300a3 , 
    	0x7f0300a4 , 
    	0x7f0300a5 , 
    	0x7f0300a6 , 
    	0x7f0300a7 , 
    	0x7f0300a8 , 
    	0x7f0300a9 , 
    	0x7f0300aa
        };
    /**
     * Four entries: the 0x0101-prefixed ID at index 0 and the consecutive run 0x7f0300af to
     * 0x7f0300b1 at indexes 1 to 3.
     */
    public static final int[] styleableAttrs29 = { 
    	0x01010108 , 
    	0x7f0300af , 
    	0x7f0300b0 , 
    	0x7f0300b1
        };
    /**
     * 42 entries: seven 0x0101-prefixed IDs at indexes 0 to 6, then 35 with the 0x7f03 prefix from
     * index 7. The pair 0x7f0303bb and 0x7f0303c3 lands at indexes 37 and 38 here.
     */
    public static final int[] styleableAttrs30 = { 
    	0x01010034 , 
    	0x01010095 , 
    	0x01010098 , 
    	0x010100ab , 
    	0x0101011f , 
    	0x0101014f , 
    	0x010101e5 , 
    	0x7f0300b5 , 
    	0x7f0300b6 , 
    	0x7f0300ba , 
    	0x7f0300bb , 
    	0x7f0300be , 
    	0x7f0300bf , 
    	0x7f0300c0 , 
    	0x7f0300c2 , 
    	0x7f0300c3 , 
    	0x7f0300c4 , 
    	0x7f0300c5 , 
    	0x7f0300c6 , 
    	0x7f0300c7 , 
    	0x7f0300c8 , 
    	0x7f0300cd , 
    	0x7f0300ce , 
    	0x7f0300cf , 
    	0x7f0300d1 , 
    	0x7f0300e0 , 
    	0x7f0300e1 , 
    	0x7f0300e2 , 
    	0x7f0300e3 , 
    	0x7f0300e4 , 
    	0x7f0300e5 , 
    	0x7f0300e6 , 
    	0x7f0301ab , 
    	0x7f030218 , 
    	0x7f030226 , 
    	0x7f03022a , 
    	0x7f0303a7 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f0303cc , 
    	0x7f03047f , 
    	0x7f03048e
        };
    /**
     * Seven entries, all 0x7f03-prefixed. 0x7f0303b8 and 0x7f0303d9 also occur in
     * styleableAttrs84, at indexes 2 and 3 there against 4 and 6 here.
     */
    public static final int[] styleableAttrs31 = { 
    	0x7f0300b4 , 
    	0x7f0300c9 , 
    	0x7f0300ca , 
    	0x7f0300cb , 
    	0x7f0303b8 , 
    	0x7f0303d8 , 
    	0x7f0303d9
        };
    /**
     * Two consecutive IDs: 0x7f0300ab at index 0 and 0x7f0300ac at index 1.
     */
    public static final int[] styleableAttrs32 = { 
    	0x7f0300ab , 
    	0x7f0300ac
        };
    /**
     * Three entries. 0x7f03023b is not among them, so 0x7f03023c is at index 1 rather than 2.
     */
    public static final int[] styleableAttrs33 = { 
    	0x7f03023a , 
    	0x7f03023c , 
    	0x7f03023d
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs34 = { 
    	0x7f0300dc , 
    	0x7f0300df
        };
    /**
     * Three entries. 0x7f0302fb, at index 1 here, is the single entry of styleableAttrs119, where
     * it is index 0.
     */
    public static final int[] styleableAttrs35 = { 
    	0x7f0300dd , 
    	0x7f0302fb , 
    	0x7f0303b9
        };
    /**
     * 24 entries, all 0x7f03-prefixed. Indexes 4 to 11 hold the consecutive run 0x7f0301b9 to
     * 0x7f0301c0.
     */
    public static final int[] styleableAttrs36 = { 
    	0x7f0300eb , 
    	0x7f0300ec , 
    	0x7f0300ed , 
    	0x7f030149 , 
    	0x7f0301b9 , 
    	0x7f0301ba , 
    	0x7f0301bb , 
    	0x7f0301bc , 
    	0x7f0301bd , 
    	0x7f0301be , 
    	0x7f0301bf , 
    	0x7f0301c0 , 
    	0x7f0301c8 , 
    	0x7f030207 , 
    	0x7f030312 , 
    	0x7f0303ae , 
    	0x7f0303b0 , 
    	0x7f0303fe , 
    	0x7f0304ac , 
    	0x7f0304ae , 
    	0x7f0304af , 
    	0x7f0304b6 , 
    	0x7f0304b9 , 
    	0x7f0304bc
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs37 = { 
    	0x7f030271 , 
    	0x7f030272
        };
    /**
     * Five entries: three 0x0101-prefixed IDs at indexes 0 to 2 and two 0x7f03-prefixed ones at 3
     * and 4. 0x010101a5 also opens styleableAttrs62 at index 0.
     */
    public static final int[] styleableAttrs38 = { 
    	0x010101a5 , 
    	0x0101031f , 
    	0x01010647 , 
    	0x7f030030 , 
    	0x7f030264
        };
    /**
     * Four entries. The first two also open styleableAttrs88 at the same indexes 0 and 1. After
     * that the arrays part ways: 0x7f030097 is index 2 here and index 5 in styleableAttrs88.
     */
    public static final int[] styleableAttrs39 = { 
    	0x01010107 , 
    	0x7f03008d , 
    	0x7f030097 , 
    	0x7f030098
        };
    /**
     * 124 entries: 27 with the 0x0101 prefix at indexes 0 to 26, and 97 with the 0x7f03 prefix
     * from index 27. styleableAttrs44 and styleableAttrs45 start much the same but differ in a few
     * places, which moves indexes. 0x7f030187 is index 35 here and 34 in styleableAttrs44, which
     * lacks 0x7f030138. It is 39 in styleableAttrs45, which adds two 0x0101-prefixed IDs plus
     * 0x7f030133 and 0x7f030177 ahead of it.
     */
    public static final int[] styleableAttrs40 = { 
    	0x010100c4 , 
    	0x010100d0 , 
    	0x010100dc , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x010100f7 , 
    	0x010100f8 , 
    	0x010100f9 , 
    	0x010100fa , 
    	0x0101011f , 
    	0x01010120 , 
    	0x0101013f , 
    	0x01010140 , 
    	0x0101031f , 
    	0x01010320 , 
    	0x01010321 , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103b5 , 
    	0x010103b6 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030033 , 
    	0x7f030036 , 
    	0x7f030062 , 
    	0x7f030063 , 
    	0x7f030064 , 
    	0x7f0300ae , 
    	0x7f030137 , 
    	0x7f030138 , 
    	0x7f030187 , 
    	0x7f0301e7 , 
    	0x7f0301e8 , 
    	0x7f0301e9 , 
    	0x7f0301ea , 
    	0x7f0301eb , 
    	0x7f0301ec , 
    	0x7f0301ed , 
    	0x7f0301ee , 
    	0x7f0301ef , 
    	0x7f0301f0 , 
    	0x7f0301f1 , 
    	0x7f0301f2 , 
    	0x7f0301f3 , 
    	0x7f0301f5 , 
    	0x7f0301f6 , 
    	0x7f0301f7 , 
    	0x7f0301f8 , 
    	0x7f0301f9 , 
    	0x7f03020e , 
    	0x7f030273 , 
    	0x7f030274 , 
    	0x7f030275 , 
    	0x7f030276 , 
    	0x7f030277 , 
    	0x7f030278 , 
    	0x7f030279 , 
    	0x7f03027a , 
    	0x7f03027b , 
    	0x7f03027c , 
    	0x7f03027d , 
    	0x7f03027e , 
    	0x7f03027f , 
    	0x7f030280 , 
    	0x7f030281 , 
    	0x7f030282 , 
    	0x7f030283 , 
    	0x7f030284 , 
    	0x7f030285 , 
    	0x7f030286 , 
    	0x7f030287 , 
    	0x7f030288 , 
    	0x7f030289 , 
    	0x7f03028a , 
    	0x7f03028b , 
    	0x7f03028c , 
    	0x7f03028d , 
    	0x7f03028e , 
    	0x7f03028f , 
    	0x7f030290 , 
    	0x7f030291 , 
    	0x7f030292 , 
    	0x7f030293 , 
    	0x7f030294 , 
    	0x7f030295 , 
    	0x7f030296 , 
    	0x7f030297 , 
    	0x7f030298 , 
    	0x7f030299 , 
    	0x7f03029a , 
    	0x7f03029b , 
    	0x7f03029c , 
    	0x7f03029d , 
    	0x7f03029e , 
    	0x7f03029f , 
    	0x7f0302a0 , 
    	0x7f0302a2 , 
    	0x7f0302a3 , 
    	0x7f0302a4 , 
    	0x7f0302a5 , 
    	0x7f0302a6 , 
    	0x7f0302a7 , 
    	0x7f0302a8 , 
    	0x7f0302a9 , 
    	0x7f0302aa , 
    	0x7f0302ad , 
    	0x7f0302b2 , 
    	0x7f03034d , 
    	0x7f03034e , 
    	0x7f030379 , 
    	0x7f030380 , 
    	0x7f030385 , 
    	0x7f030391 , 
    	0x7f030392 , 
    	0x7f030393 , 
    	0x7f0304d4 , 
    	0x7f0304d6 , 
    	0x7f0304d8 , 
    	0x7f0304ea
        };
    /**
     * 115 entries: 25 with the 0x0101 prefix at indexes 0 to 24, then 90 more. It has no
     * 0x0101031f to 0x01010328 run and carries 0x010100d5 to 0x010100d9 instead, so its indexes do
     * not line up with styleableAttrs40 even where values match. For example, 0x0101011f is index
     * 14 here and index 9 there.
     */
    public static final int[] styleableAttrs41 = { 
    	0x010100c4 , 
    	0x010100d5 , 
    	0x010100d6 , 
    	0x010100d7 , 
    	0x010100d8 , 
    	0x010100d9 , 
    	0x010100dc , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x010100f6 , 
    	0x010100f7 , 
    	0x010100f8 , 
    	0x010100f9 , 
    	0x010100fa , 
    	0x0101011f , 
    	0x01010120 , 
    	0x0101013f , 
    	0x01010140 , 
    	0x010103b3 , 
    	0x010103b4 , 
    	0x010103b5 , 
    	0x010103b6 , 
    	0x01010440 , 
    	0x0101053b , 
    	0x0101053c , 
    	0x7f030062 , 
    	0x7f030063 , 
    	0x7f030064 , 
    	0x7f0300ae , 
    	0x7f0300d5 , 
    	0x7f0300d6 , 
    	0x7f0300d7 , 
    	0x7f0300d8 , 
    	0x7f0300d9 , 
    	0x7f030134 , 
    	0x7f030137 , 
    	0x7f030138 , 
    	0x7f0301e7 , 
    	0x7f0301e8 , 
    	0x7f0301e9 , 
    	0x7f0301ea , 
    	0x7f0301eb , 
    	0x7f0301ec , 
    	0x7f0301ed , 
    	0x7f0301ee , 
    	0x7f0301ef , 
    	0x7f0301f0 , 
    	0x7f0301f1 , 
    	0x7f0301f2 , 
    	0x7f0301f3 , 
    	0x7f0301f5 , 
    	0x7f0301f6 , 
    	0x7f0301f7 , 
    	0x7f0301f8 , 
    	0x7f0301f9 , 
    	0x7f03020e , 
    	0x7f03026b , 
    	0x7f030273 , 
    	0x7f030274 , 
    	0x7f030275 , 
    	0x7f030276 , 
    	0x7f030277 , 
    	0x7f030278 , 
    	0x7f030279 , 
    	0x7f03027a , 
    	0x7f03027b , 
    	0x7f03027c , 
    	0x7f03027d , 
    	0x7f03027e , 
    	0x7f03027f , 
    	0x7f030280 , 
    	0x7f030281 , 
    	0x7f030282 , 
    	0x7f030283 , 
    	0x7f030284 , 
    	0x7f030285 , 
    	0x7f030286 , 
    	0x7f030287 , 
    	0x7f030288 , 
    	0x7f030289 , 
    	0x7f03028a , 
    	0x7f03028b , 
    	0x7f03028c , 
    	0x7f03028d , 
    	0x7f03028e , 
    	0x7f03028f , 
    	0x7f030290 , 
    	0x7f030291 , 
    	0x7f030292 , 
    	0x7f030293 , 
    	0x7f030294 , 
    	0x7f030295 , 
    	0x7f030296 , 
    	0x7f030297 , 
    	0x7f030298 , 
    	0x7f030299 , 
    	0x7f03029a , 
    	0x7f03029b , 
    	0x7f03029c , 
    	0x7f03029d , 
    	0x7f03029e , 
    	0x7f03029f , 
    	0x7f0302a0 , 
    	0x7f0302a2 , 
    	0x7f0302a3 , 
    	0x7f0302a4 , 
    	0x7f0302a5 , 
    	0x7f0302a6 , 
    	0x7f0302a7 , 
    	0x7f0302a8 , 
    	0x7f0302a9 , 
    	0x7f0302aa , 
    	0x7f0302ad , 
    	0x7f0302ae , 
    	0x7f0302b2
        };
    /**
     * Four consecutive IDs, 0x7f03039c to 0x7f03039f, so index i holds 0x7f03039c plus i.
     */
    public static final int[] styleableAttrs42 = { 
    	0x7f03039c , 
    	0x7f03039d , 
    	0x7f03039e , 
    	0x7f03039f
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs43 = { 
    	0x7f03013a , 
    	0x7f030384
        };
    /**
     * 108 entries. The same 27 0x0101-prefixed IDs as in styleableAttrs40 fill indexes 0 to 26,
     * but the 0x7f03-prefixed part leaves out several IDs that array has, such as 0x7f030138 and
     * 0x7f030276. As a result shared IDs drift to lower indexes: the last entry, 0x7f0304ea, is
     * index 107 here and 123 there.
     */
    public static final int[] styleableAttrs44 = { 
    	0x010100c4 , 
    	0x010100d0 , 
    	0x010100dc , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x010100f7 , 
    	0x010100f8 , 
    	0x010100f9 , 
    	0x010100fa , 
    	0x0101011f , 
    	0x01010120 , 
    	0x0101013f , 
    	0x01010140 , 
    	0x0101031f , 
    	0x01010320 , 
    	0x01010321 , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103b5 , 
    	0x010103b6 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030033 , 
    	0x7f030036 , 
    	0x7f030062 , 
    	0x7f030063 , 
    	0x7f030064 , 
    	0x7f0300ae , 
    	0x7f030137 , 
    	0x7f030187 , 
    	0x7f0301e7 , 
    	0x7f0301e8 , 
    	0x7f0301e9 , 
    	0x7f0301ea , 
    	0x7f0301eb , 
    	0x7f0301ec , 
    	0x7f0301ed , 
    	0x7f0301ee , 
    	0x7f0301ef , 
    	0x7f0301f0 , 
    	0x7f0301f1 , 
    	0x7f0301f2 , 
    	0x7f0301f3 , 
    	0x7f0301f5 , 
    	0x7f0301f6 , 
    	0x7f0301f7 , 
    	0x7f0301f8 , 
    	0x7f0301f9 , 
    	0x7f03020e , 
    	0x7f030273 , 
    	0x7f030274 , 
    	0x7f030275 , 
    	0x7f030279 , 
    	0x7f03027d , 
    	0x7f03027e , 
    	0x7f03027f , 
    	0x7f030282 , 
    	0x7f030283 , 
    	0x7f030284 , 
    	0x7f030285 , 
    	0x7f030286 , 
    	0x7f030287 , 
    	0x7f030288 , 
    	0x7f030289 , 
    	0x7f03028a , 
    	0x7f03028b , 
    	0x7f03028c , 
    	0x7f03028d , 
    	0x7f030290 , 
    	0x7f030295 , 
    	0x7f030296 , 
    	0x7f030299 , 
    	0x7f03029a , 
    	0x7f03029b , 
    	0x7f03029c , 
    	0x7f03029d , 
    	0x7f03029e , 
    	0x7f03029f , 
    	0x7f0302a0 , 
    	0x7f0302a2 , 
    	0x7f0302a3 , 
    	0x7f0302a4 , 
    	0x7f0302a5 , 
    	0x7f0302a6 , 
    	0x7f0302a7 , 
    	0x7f0302a8 , 
    	0x7f0302a9 , 
    	0x7f0302aa , 
    	0x7f0302ad , 
    	0x7f0302b2 , 
    	0x7f03034d , 
    	0x7f03034e , 
    	0x7f03034f , 
    	0x7f030379 , 
    	0x7f030380 , 
    	0x7f030385 , 
    	0x7f030391 , 
    	0x7f030392 , 
    	0x7f030393 , 
    	0x7f0304d4 , 
    	0x7f0304d6 , 
    	0x7f0304d8 , 
    	0x7f0304ea
        };
    /**
     * 122 entries, 29 of them with the 0x0101 prefix. 0x010101b5 and 0x010101b6, which
     * styleableAttrs40 lacks, sit at indexes 13 and 14. This pushes 0x0101031f from index 13 in
     * that array to index 15 here. The last entry, 0x7f0304d8, is at index 121.
     */
    public static final int[] styleableAttrs45 = { 
    	0x010100c4 , 
    	0x010100d0 , 
    	0x010100dc , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x010100f7 , 
    	0x010100f8 , 
    	0x010100f9 , 
    	0x010100fa , 
    	0x0101011f , 
    	0x01010120 , 
    	0x0101013f , 
    	0x01010140 , 
    	0x010101b5 , 
    	0x010101b6 , 
    	0x0101031f , 
    	0x01010320 , 
    	0x01010321 , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103b5 , 
    	0x010103b6 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030033 , 
    	0x7f030036 , 
    	0x7f030062 , 
    	0x7f030063 , 
    	0x7f030064 , 
    	0x7f0300ae , 
    	0x7f030133 , 
    	0x7f030137 , 
    	0x7f030138 , 
    	0x7f030177 , 
    	0x7f030187 , 
    	0x7f0301e7 , 
    	0x7f0301e8 , 
    	0x7f0301e9 , 
    	0x7f0301ea , 
    	0x7f0301eb , 
    	0x7f0301ec , 
    	0x7f0301ed , 
    	0x7f0301ee , 
    	0x7f0301ef , 
    	0x7f0301f0 , 
    	0x7f0301f1 , 
    	0x7f0301f2 , 
    	0x7f0301f3 , 
    	0x7f0301f5 , 
    	0x7f0301f6 , 
    	0x7f0301f7 , 
    	0x7f0301f8 , 
    	0x7f0301f9 , 
    	0x7f03020e , 
    	0x7f030273 , 
    	0x7f030274 , 
    	0x7f030275 , 
    	0x7f030276 , 
    	0x7f030277 , 
    	0x7f030278 , 
    	0x7f030279 , 
    	0x7f03027a , 
    	0x7f03027b , 
    	0x7f03027c , 
    	0x7f03027d , 
    	0x7f03027e , 
    	0x7f03027f , 
    	0x7f030280 , 
    	0x7f030281 , 
    	0x7f030282 , 
    	0x7f030283 , 
    	0x7f030284 , 
    	0x7f030286 , 
    	0x7f030287 , 
    	0x7f030288 , 
    	0x7f030289 , 
    	0x7f03028a , 
    	0x7f03028b , 
    	0x7f03028c , 
    	0x7f03028d , 
    	0x7f03028e , 
    	0x7f03028f , 
    	0x7f030290 , 
    	0x7f030291 , 
    	0x7f030292 , 
    	0x7f030293 , 
    	0x7f030294 , 
    	0x7f030295 , 
    	0x7f030296 , 
    	0x7f030297 , 
    	0x7f030298 , 
    	0x7f030299 , 
    	0x7f03029a , 
    	0x7f03029b , 
    	0x7f03029d , 
    	0x7f03029e , 
    	0x7f03029f , 
    	0x7f0302a0 , 
    	0x7f0302a2 , 
    	0x7f0302a3 , 
    	0x7f0302a4 , 
    	0x7f0302a5 , 
    	0x7f0302a6 , 
    	0x7f0302a7 , 
    	0x7f0302a8 , 
    	0x7f0302a9 , 
    	0x7f0302aa , 
    	0x7f0302ad , 
    	0x7f0302b2 , 
    	0x7f03034d , 
    	0x7f03034e , 
    	0x7f030379 , 
    	0x7f030380 , 
    	0x7f030385 , 
    	0x7f030393 , 
    	0x7f0304d6 , 
    	0x7f0304d8
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs46 = { 
    	0x7f030263 , 
    	0x7f0303fc
        };
    /**
     * Seven entries: 0x010100b3 at index 0, the consecutive run 0x7f03026e to 0x7f030270 at
     * indexes 1 to 3, then three more.
     */
    public static final int[] styleableAttrs47 = { 
    	0x010100b3 , 
    	0x7f03026e , 
    	0x7f03026f , 
    	0x7f030270 , 
    	0x7f0302a1 , 
    	0x7f0302ab , 
    	0x7f0302ac
        };
    /**
     * Eleven entries, all 0x7f03-prefixed. 0x7f030168 is missing from the run 0x7f030162 to
     * 0x7f03016b, so 0x7f030169 is at index 7 instead of 8.
     */
    public static final int[] styleableAttrs48 = { 
    	0x7f03003d , 
    	0x7f030162 , 
    	0x7f030163 , 
    	0x7f030164 , 
    	0x7f030165 , 
    	0x7f030166 , 
    	0x7f030167 , 
    	0x7f030169 , 
    	0x7f03016a , 
    	0x7f03016b , 
    	0x7f030319
        };
    /**
     * Eight entries, all 0x7f03-prefixed, none of them consecutive with its neighbour except the
     * first pair.
     */
    public static final int[] styleableAttrs49 = { 
    	0x7f03003b , 
    	0x7f03003c , 
    	0x7f030061 , 
    	0x7f0300f3 , 
    	0x7f03018c , 
    	0x7f03020b , 
    	0x7f0303e0 , 
    	0x7f030494
        };
    /**
     * Single entry 0x7f03019b at index 0. The same ID appears in several other arrays at other
     * positions: index 12 in styleableAttrs1, 3 in styleableAttrs11 and 2 in styleableAttrs22.
     */
    public static final int[] styleableAttrs50 = { 
    	0x7f03019b
        };
    /**
     * Seven entries, with 0x7f03019b at index 1.
     */
    public static final int[] styleableAttrs51 = { 
    	0x7f0300ea , 
    	0x7f03019b , 
    	0x7f0301c1 , 
    	0x7f0301c2 , 
    	0x7f030218 , 
    	0x7f0303cc , 
    	0x7f0303d0
        };
    /**
     * Two consecutive IDs. Its index-0 ID is also the only entry of styleableAttrs54.
     */
    public static final int[] styleableAttrs52 = { 
    	0x7f030065 , 
    	0x7f030066
        };
    /**
     * 17 entries: 0x0101000e at index 0, then 16 with the 0x7f03 prefix, so 0x7f03019b lands at
     * index 4.
     */
    public static final int[] styleableAttrs53 = { 
    	0x0101000e , 
    	0x7f030050 , 
    	0x7f030051 , 
    	0x7f030074 , 
    	0x7f03019b , 
    	0x7f0301ab , 
    	0x7f0301d0 , 
    	0x7f0301d1 , 
    	0x7f030218 , 
    	0x7f030224 , 
    	0x7f030311 , 
    	0x7f03038e , 
    	0x7f0303a7 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f0303cc , 
    	0x7f0304df
        };
    /**
     * Single entry, equal to index 0 of styleableAttrs52 but held in a separate array object.
     */
    public static final int[] styleableAttrs54 = { 
    	0x7f030065
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs55 = { 
    	0x7f030259 , 
    	0x7f0302b8
        };
    /**
     * Seven consecutive IDs, 0x7f0301fd to 0x7f030203, so index 6 holds 0x7f030203.
     */
    public static final int[] styleableAttrs56 = { 
    	0x7f0301fd , 
    	0x7f0301fe , 
    	0x7f0301ff , 
    	0x7f030200 , 
    	0x7f030201 , 
    	0x7f030202 , 
    	0x7f030203
        };
    /**
     * Ten entries: five 0x0101-prefixed at indexes 0 to 4 and five 0x7f03-prefixed at 5 to 9.
     */
    public static final int[] styleableAttrs57 = { 
    	0x01010532 , 
    	0x01010533 , 
    	0x0101053f , 
    	0x0101056f , 
    	0x01010570 , 
    	0x7f0301fa , 
    	0x7f030204 , 
    	0x7f030205 , 
    	0x7f030206 , 
    	0x7f0304dd
        };
    /**
     * Three entries: two 0x0101-prefixed, then 0x7f030209 at index 2.
     */
    public static final int[] styleableAttrs58 = { 
    	0x01010109 , 
    	0x01010200 , 
    	0x7f030209
        };
    /**
     * Three entries. styleableAttrs60 drops the middle one, so 0x010100d1 is index 2 here and
     * index 1 there.
     */
    public static final int[] styleableAttrs59 = { 
    	0x01010003 , 
    	0x010100d0 , 
    	0x010100d1
        };
    /**
     * Two entries, the first and last values of styleableAttrs59.
     */
    public static final int[] styleableAttrs60 = { 
    	0x01010003 , 
    	0x010100d1
        };
    /**
     * Twelve entries, all 0x0101-prefixed. The last four are the consecutive run 0x01010510 to
     * 0x01010513 at indexes 8 to 11.
     */
    public static final int[] styleableAttrs61 = { 
    	0x0101019d , 
    	0x0101019e , 
    	0x010101a1 , 
    	0x010101a2 , 
    	0x010101a3 , 
    	0x010101a4 , 
    	0x01010201 , 
    	0x0101020b , 
    	0x01010510 , 
    	0x01010511 , 
    	0x01010512 , 
    	0x01010513
        };
    /**
     * Two entries, both 0x0101-prefixed. 0x010101a5 also sits at index 2 of styleableAttrs110.
     */
    public static final int[] styleableAttrs62 = { 
    	0x010101a5 , 
    	0x01010514
        };
    /**
     * 14 entries, all 0x7f03-prefixed. Indexes 5 to 8 hold the consecutive run 0x7f030233 to
     * 0x7f030236, and indexes 10 to 12 hold the run 0x7f0303a9 to 0x7f0303ab.
     */
    public static final int[] styleableAttrs63 = { 
    	0x7f030032 , 
    	0x7f030071 , 
    	0x7f030087 , 
    	0x7f03014a , 
    	0x7f03015f , 
    	0x7f030233 , 
    	0x7f030234 , 
    	0x7f030235 , 
    	0x7f030236 , 
    	0x7f030368 , 
    	0x7f0303a9 , 
    	0x7f0303aa , 
    	0x7f0303ab , 
    	0x7f0304ec
        };
    /**
     * Seven entries, with the same values in the same order as indexes 14 to 20 of
     * styleableAttrs24.
     */
    public static final int[] styleableAttrs64 = { 
    	0x7f0302dc , 
    	0x7f0302dd , 
    	0x7f0302de , 
    	0x7f03036a , 
    	0x7f03036c , 
    	0x7f03036d , 
    	0x7f030370
        };
    /**
     * 19 entries: twelve 0x0101-prefixed IDs at indexes 0 to 11, and seven 0x7f03-prefixed at 12
     * to 18.
     */
    public static final int[] styleableAttrs65 = { 
    	0x0101031f , 
    	0x01010320 , 
    	0x01010321 , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030161 , 
    	0x7f03020a , 
    	0x7f03034d , 
    	0x7f03034f , 
    	0x7f0304d4 , 
    	0x7f0304d6 , 
    	0x7f0304d8
        };
    /**
     * 21 entries: ten 0x0101-prefixed, then eleven 0x7f03-prefixed. Its first 16 match
     * styleableAttrs71 index for index, but the last five are 0x7f0304ee to 0x7f0304f2 here and
     * 0x7f0304ed to 0x7f0304f1 there. So 0x7f0304ee is index 16 here and 17 there.
     */
    public static final int[] styleableAttrs66 = { 
    	0x0101031f , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030161 , 
    	0x7f03020a , 
    	0x7f03034d , 
    	0x7f03034f , 
    	0x7f0304d6 , 
    	0x7f0304d8 , 
    	0x7f0304ee , 
    	0x7f0304ef , 
    	0x7f0304f0 , 
    	0x7f0304f1 , 
    	0x7f0304f2
        };
    /**
     * Empty with length 0, so no index can be read.
     */
    public static final int[] styleableAttrs67 = {
        };
    /**
     * Empty with length 0, so no index can be read.
     */
    public static final int[] styleableAttrs68 = {
        };
    /**
     * Empty with length 0. Each empty literal creates its own array object, so the three empty
     * fields are not the same instance.
     */
    public static final int[] styleableAttrs69 = {
        };
    /**
     * Twelve entries, all 0x7f03-prefixed. Indexes 6 to 9 hold the consecutive run 0x7f03037b to
     * 0x7f03037e.
     */
    public static final int[] styleableAttrs70 = { 
    	0x7f030161 , 
    	0x7f030187 , 
    	0x7f03020a , 
    	0x7f030261 , 
    	0x7f03034f , 
    	0x7f030379 , 
    	0x7f03037b , 
    	0x7f03037c , 
    	0x7f03037d , 
    	0x7f03037e , 
    	0x7f0303da , 
    	0x7f0304d6
        };
    /**
     * 21 entries. Compared with styleableAttrs66, the five-entry tail starts one ID lower, at
     * 0x7f0304ed, so the two arrays agree only on indexes 0 to 15.
     */
    public static final int[] styleableAttrs71 = { 
    	0x0101031f , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f030161 , 
    	0x7f03020a , 
    	0x7f03034d , 
    	0x7f03034f , 
    	0x7f0304d6 , 
    	0x7f0304d8 , 
    	0x7f0304ed , 
    	0x7f0304ee , 
    	0x7f0304ef , 
    	0x7f0304f0 , 
    	0x7f0304f1
        };
    /**
     * 13 entries, all 0x7f03-prefixed. Three consecutive pairs or triples sit among them, so index
     * and value move together only within those short runs.
     */
    public static final int[] styleableAttrs72 = { 
    	0x7f03020a , 
    	0x7f03034f , 
    	0x7f030350 , 
    	0x7f030351 , 
    	0x7f030360 , 
    	0x7f030362 , 
    	0x7f030363 , 
    	0x7f0304da , 
    	0x7f0304db , 
    	0x7f0304dc , 
    	0x7f0304e7 , 
    	0x7f0304e8 , 
    	0x7f0304e9
        };
    /**
     * 76 entries: nine 0x0101-prefixed IDs at indexes 0 to 8, then 67 more. 0x7f030295 is absent
     * from the long run starting at 0x7f030273, so 0x7f030296 follows 0x7f030294 directly.
     */
    public static final int[] styleableAttrs73 = { 
    	0x010100c4 , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x010100f7 , 
    	0x010100f8 , 
    	0x010100f9 , 
    	0x010100fa , 
    	0x010103b5 , 
    	0x010103b6 , 
    	0x7f030062 , 
    	0x7f030063 , 
    	0x7f030064 , 
    	0x7f0300ae , 
    	0x7f030137 , 
    	0x7f030138 , 
    	0x7f03020e , 
    	0x7f030273 , 
    	0x7f030274 , 
    	0x7f030275 , 
    	0x7f030276 , 
    	0x7f030277 , 
    	0x7f030278 , 
    	0x7f030279 , 
    	0x7f03027a , 
    	0x7f03027b , 
    	0x7f03027c , 
    	0x7f03027d , 
    	0x7f03027e , 
    	0x7f03027f , 
    	0x7f030280 , 
    	0x7f030281 , 
    	0x7f030282 , 
    	0x7f030283 , 
    	0x7f030284 , 
    	0x7f030285 , 
    	0x7f030286 , 
    	0x7f030287 , 
    	0x7f030288 , 
    	0x7f030289 , 
    	0x7f03028a , 
    	0x7f03028b , 
    	0x7f03028c , 
    	0x7f03028d , 
    	0x7f03028e , 
    	0x7f03028f , 
    	0x7f030290 , 
    	0x7f030291 , 
    	0x7f030292 , 
    	0x7f030293 , 
    	0x7f030294 , 
    	0x7f030296 , 
    	0x7f030297 , 
    	0x7f030298 , 
    	0x7f030299 , 
    	0x7f03029a , 
    	0x7f03029b , 
    	0x7f03029c , 
    	0x7f03029d , 
    	0x7f03029e , 
    	0x7f03029f , 
    	0x7f0302a0 , 
    	0x7f0302a2 , 
    	0x7f0302a3 , 
    	0x7f0302a4 , 
    	0x7f0302a5 , 
    	0x7f0302a6 , 
    	0x7f0302a7 , 
    	0x7f0302a8 , 
    	0x7f0302a9 , 
    	0x7f0302aa , 
    	0x7f0302ad , 
    	0x7f0302b2 , 
    	0x7f030310 , 
    	0x7f030314 , 
    	0x7f03031a , 
    	0x7f03031e
        };
    /**
     * Nine entries: five 0x0101-prefixed at indexes 0 to 4 and four 0x7f03-prefixed at 5 to 8.
     */
    public static final int[] styleableAttrs74 = { 
    	0x010100af , 
    	0x010100c4 , 
    	0x01010126 , 
    	0x01010127 , 
    	0x01010128 , 
    	0x7f03017c , 
    	0x7f030181 , 
    	0x7f030315 , 
    	0x7f0303cb
        };
    /**
     * Four entries, all 0x0101-prefixed. 0x010100b3 at index 0 is also the single entry of
     * styleableAttrs2.
     */
    public static final int[] styleableAttrs75 = { 
    	0x010100b3 , 
    	0x010100f4 , 
    	0x010100f5 , 
    	0x01010181
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs76 = { 
    	0x7f030237 , 
    	0x7f03023b
        };
    /**
     * Two consecutive 0x0101-prefixed IDs.
     */
    public static final int[] styleableAttrs77 = { 
    	0x010102ac , 
    	0x010102ad
        };
    /**
     * Three entries, the last two consecutive at indexes 1 and 2.
     */
    public static final int[] styleableAttrs78 = { 
    	0x7f0300d2 , 
    	0x7f030230 , 
    	0x7f030231
        };
    /**
     * 14 consecutive IDs, 0x7f0302cd to 0x7f0302da. Index 13 holds 0x7f0302cd plus 13, which is
     * 0x7f0302da.
     */
    public static final int[] styleableAttrs79 = { 
    	0x7f0302cd , 
    	0x7f0302ce , 
    	0x7f0302cf , 
    	0x7f0302d0 , 
    	0x7f0302d1 , 
    	0x7f0302d2 , 
    	0x7f0302d3 , 
    	0x7f0302d4 , 
    	0x7f0302d5 , 
    	0x7f0302d6 , 
    	0x7f0302d7 , 
    	0x7f0302d8 , 
    	0x7f0302d9 , 
    	0x7f0302da
        };
    /**
     * Four consecutive IDs, 0x7f030049 to 0x7f03004c.
     */
    public static final int[] styleableAttrs80 = { 
    	0x7f030049 , 
    	0x7f03004a , 
    	0x7f03004b , 
    	0x7f03004c
        };
    /**
     * Six consecutive IDs, 0x7f0302df to 0x7f0302e4, so index i holds 0x7f0302df plus i.
     */
    public static final int[] styleableAttrs81 = { 
    	0x7f0302df , 
    	0x7f0302e0 , 
    	0x7f0302e1 , 
    	0x7f0302e2 , 
    	0x7f0302e3 , 
    	0x7f0302e4
        };
    /**
     * Six entries: two 0x0101-prefixed at indexes 0 and 1, then the consecutive run 0x7f0303d3 to
     * 0x7f0303d6 at 2 to 5.
     */
    public static final int[] styleableAttrs82 = { 
    	0x01010220 , 
    	0x0101048c , 
    	0x7f0303d3 , 
    	0x7f0303d4 , 
    	0x7f0303d5 , 
    	0x7f0303d6
        };
    /**
     * 22 entries: six 0x0101-prefixed at indexes 0 to 5. The four consecutive ones at 1 to 4 also
     * open styleableAttrs86 at 0 to 3. Then come 16 with the 0x7f03 prefix, with 0x7f03019b at
     * index 9.
     */
    public static final int[] styleableAttrs83 = { 
    	0x010100d4 , 
    	0x010101b7 , 
    	0x010101b8 , 
    	0x010101b9 , 
    	0x010101ba , 
    	0x010101e5 , 
    	0x7f030050 , 
    	0x7f030051 , 
    	0x7f030153 , 
    	0x7f03019b , 
    	0x7f030225 , 
    	0x7f030227 , 
    	0x7f030228 , 
    	0x7f030229 , 
    	0x7f03022b , 
    	0x7f03022c , 
    	0x7f0303a7 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f03041c , 
    	0x7f03041d , 
    	0x7f0304bb
        };
    /**
     * Four entries. 0x0101000e at index 0 pushes the rest along, so 0x7f0303b8 is at index 2 here.
     */
    public static final int[] styleableAttrs84 = { 
    	0x0101000e , 
    	0x7f0300b3 , 
    	0x7f0303b8 , 
    	0x7f0303d9
        };
    /**
     * Ten entries: one 0x0101-prefixed at index 0, the consecutive run 0x7f03016c to 0x7f03016f at
     * 1 to 4, and 0x7f0304fd to 0x7f0304ff at 7 to 9.
     */
    public static final int[] styleableAttrs85 = { 
    	0x0101020d , 
    	0x7f03016c , 
    	0x7f03016d , 
    	0x7f03016e , 
    	0x7f03016f , 
    	0x7f03035c , 
    	0x7f030398 , 
    	0x7f0304fd , 
    	0x7f0304fe , 
    	0x7f0304ff
        };
    /**
     * Ten entries: four consecutive 0x0101-prefixed IDs at 0 to 3 and six 0x7f03-prefixed at 4 to
     * 9. The last, 0x7f03025f, also appears at index 11 in styleableAttrs111.
     */
    public static final int[] styleableAttrs86 = { 
    	0x010101b7 , 
    	0x010101b8 , 
    	0x010101b9 , 
    	0x010101ba , 
    	0x7f030246 , 
    	0x7f030252 , 
    	0x7f030253 , 
    	0x7f03025a , 
    	0x7f03025b , 
    	0x7f03025f
        };
    /**
     * 13 entries: 0x010101e5 at index 0, then twelve with the 0x7f03 prefix. 0x7f0300b7 to
     * 0x7f0300ba run consecutively at indexes 3 to 6.
     */
    public static final int[] styleableAttrs87 = { 
    	0x010101e5 , 
    	0x7f03009c , 
    	0x7f0300b5 , 
    	0x7f0300b7 , 
    	0x7f0300b8 , 
    	0x7f0300b9 , 
    	0x7f0300ba , 
    	0x7f0303a7 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f0303f6 , 
    	0x7f03041c , 
    	0x7f03041d
        };
    /**
     * Eleven entries. Its last ID, 0x7f0304e1 at index 10, is the only entry of styleableAttrs141
     * and index 1 of styleableAttrs91.
     */
    public static final int[] styleableAttrs88 = { 
    	0x01010107 , 
    	0x7f03008d , 
    	0x7f03008f , 
    	0x7f030091 , 
    	0x7f030092 , 
    	0x7f030097 , 
    	0x7f0300ad , 
    	0x7f0300bc , 
    	0x7f0301ac , 
    	0x7f0301b3 , 
    	0x7f0304e1
        };
    /**
     * Two consecutive IDs, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs89 = { 
    	0x7f0303f7 , 
    	0x7f0303f8
        };
    /**
     * Five entries. 0x7f03017f and 0x7f030180, at indexes 1 and 2, also appear at 5 and 6 in
     * styleableAttrs113.
     */
    public static final int[] styleableAttrs90 = { 
    	0x7f03017d , 
    	0x7f03017f , 
    	0x7f030180 , 
    	0x7f030182 , 
    	0x7f030269
        };
    /**
     * Two entries, each also present in styleableAttrs88, at indexes 5 and 10 there.
     */
    public static final int[] styleableAttrs91 = { 
    	0x7f030097 , 
    	0x7f0304e1
        };
    /**
     * Two entries. This same pair recurs in several other arrays, for example at indexes 37 and 38
     * in styleableAttrs30 and at 21 and 22 in styleableAttrs24.
     */
    public static final int[] styleableAttrs92 = { 
    	0x7f0303bb , 
    	0x7f0303c3
        };
    /**
     * Six entries in two consecutive runs: 0x7f030497 to 0x7f030499 at indexes 0 to 2, and
     * 0x7f0304cd to 0x7f0304cf at 3 to 5.
     */
    public static final int[] styleableAttrs93 = { 
    	0x7f030497 , 
    	0x7f030498 , 
    	0x7f030499 , 
    	0x7f0304cd , 
    	0x7f0304ce , 
    	0x7f0304cf
        };
    /**
     * Three entries. styleableAttrs95 differs only at index 0, so indexes 1 and 2 read the same
     * IDs from both.
     */
    public static final int[] styleableAttrs94 = { 
    	0x010104b6 , 
    	0x0101057f , 
    	0x7f0302b7
        };
    /**
     * Three entries, matching styleableAttrs94 at indexes 1 and 2. 0x01010034 at index 0 also
     * opens several other arrays, such as styleableAttrs17, styleableAttrs18 and
     * styleableAttrs150.
     */
    public static final int[] styleableAttrs95 = { 
    	0x01010034 , 
    	0x0101057f , 
    	0x7f0302b7
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs96 = { 
    	0x7f0300de , 
    	0x7f030262
        };
    /**
     * Five entries, all 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs97 = { 
    	0x7f0302ca , 
    	0x7f0302cc , 
    	0x7f030356 , 
    	0x7f030425 , 
    	0x7f0304ad
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs98 = { 
    	0x7f0301fc
        };
    /**
     * Six 0x0101-prefixed entries. Five also appear in styleableAttrs100, but 0x010101e0 does not,
     * so this is not a slice of that array and the indexes differ: 0x010101df is index 4 here and
     * 6 there.
     */
    public static final int[] styleableAttrs99 = { 
    	0x0101000e , 
    	0x010100d0 , 
    	0x01010194 , 
    	0x010101de , 
    	0x010101df , 
    	0x010101e0
        };
    /**
     * 23 entries: thirteen 0x0101-prefixed at indexes 0 to 12, and ten 0x7f03-prefixed at 13 to
     * 22.
     */
    public static final int[] styleableAttrs100 = { 
    	0x01010002 , 
    	0x0101000e , 
    	0x010100d0 , 
    	0x01010106 , 
    	0x01010194 , 
    	0x010101de , 
    	0x010101df , 
    	0x010101e1 , 
    	0x010101e2 , 
    	0x010101e3 , 
    	0x010101e4 , 
    	0x010101e5 , 
    	0x0101026f , 
    	0x7f030012 , 
    	0x7f030026 , 
    	0x7f030028 , 
    	0x7f030031 , 
    	0x7f03013b , 
    	0x7f03022b , 
    	0x7f03022c , 
    	0x7f03035e , 
    	0x7f0303c9 , 
    	0x7f0304c3
        };
    /**
     * Nine entries: 0x010100ae, then the six consecutive IDs 0x0101012c to 0x01010131 at indexes 1
     * to 6, then two 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs101 = { 
    	0x010100ae , 
    	0x0101012c , 
    	0x0101012d , 
    	0x0101012e , 
    	0x0101012f , 
    	0x01010130 , 
    	0x01010131 , 
    	0x7f03038d , 
    	0x7f03041e
        };
    /**
     * Six consecutive IDs, 0x7f03031f to 0x7f030324, so index 5 holds 0x7f030324.
     */
    public static final int[] styleableAttrs102 = { 
    	0x7f03031f , 
    	0x7f030320 , 
    	0x7f030321 , 
    	0x7f030322 , 
    	0x7f030323 , 
    	0x7f030324
        };
    /**
     * Ten entries, all 0x7f03-prefixed. It ends with the consecutive 0x7f030391 to 0x7f030393 at
     * indexes 6 to 8 and 0x7f0304d6 at 9.
     */
    public static final int[] styleableAttrs103 = { 
    	0x7f030033 , 
    	0x7f030036 , 
    	0x7f030187 , 
    	0x7f03034c , 
    	0x7f03034e , 
    	0x7f030379 , 
    	0x7f030391 , 
    	0x7f030392 , 
    	0x7f030393 , 
    	0x7f0304d6
        };
    /**
     * Eight consecutive IDs, 0x7f030342 to 0x7f030349, so index 7 holds 0x7f030349.
     */
    public static final int[] styleableAttrs104 = { 
    	0x7f030342 , 
    	0x7f030343 , 
    	0x7f030344 , 
    	0x7f030345 , 
    	0x7f030346 , 
    	0x7f030347 , 
    	0x7f030348 , 
    	0x7f030349
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs105 = { 
    	0x7f030361 , 
    	0x7f030364
        };
    /**
     * 25 entries: nine 0x0101-prefixed at indexes 0 to 8, and sixteen 0x7f03-prefixed at 9 to 24.
     */
    public static final int[] styleableAttrs106 = { 
    	0x01010095 , 
    	0x01010096 , 
    	0x01010097 , 
    	0x01010098 , 
    	0x010100af , 
    	0x0101014f , 
    	0x01010164 , 
    	0x010103ac , 
    	0x01010535 , 
    	0x7f030072 , 
    	0x7f030073 , 
    	0x7f0303ac , 
    	0x7f030478 , 
    	0x7f030479 , 
    	0x7f03047a , 
    	0x7f03047b , 
    	0x7f03047c , 
    	0x7f03048a , 
    	0x7f03048b , 
    	0x7f03048c , 
    	0x7f03048d , 
    	0x7f03048f , 
    	0x7f030490 , 
    	0x7f030491 , 
    	0x7f030492
        };
    /**
     * Six entries, all 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs107 = { 
    	0x7f030039 , 
    	0x7f030160 , 
    	0x7f03026b , 
    	0x7f030325 , 
    	0x7f03034d , 
    	0x7f0303cd
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs108 = { 
    	0x7f030170 , 
    	0x7f03026c
        };
    /**
     * Three consecutive IDs, 0x7f03044f to 0x7f030451.
     */
    public static final int[] styleableAttrs109 = { 
    	0x7f03044f , 
    	0x7f030450 , 
    	0x7f030451
        };
    /**
     * Five entries: three 0x0101-prefixed, with 0x7f0303bb at the last index, 4.
     */
    public static final int[] styleableAttrs110 = { 
    	0x01010155 , 
    	0x01010159 , 
    	0x010101a5 , 
    	0x7f0302db , 
    	0x7f0303bb
        };
    /**
     * 14 entries, all 0x7f03-prefixed, with 0x7f03019b at index 1.
     */
    public static final int[] styleableAttrs111 = { 
    	0x7f030050 , 
    	0x7f03019b , 
    	0x7f030244 , 
    	0x7f030245 , 
    	0x7f03024a , 
    	0x7f03024b , 
    	0x7f03024f , 
    	0x7f030250 , 
    	0x7f030251 , 
    	0x7f03025d , 
    	0x7f03025e , 
    	0x7f03025f , 
    	0x7f030267 , 
    	0x7f030316
        };
    /**
     * Five entries, all 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs112 = { 
    	0x7f030211 , 
    	0x7f03024d , 
    	0x7f030318 , 
    	0x7f03036a , 
    	0x7f030370
        };
    /**
     * 35 entries: four 0x0101-prefixed at indexes 0 to 3, then 31 with the 0x7f03 prefix from
     * index 4. 0x7f030252 to 0x7f030258 run consecutively at indexes 17 to 23.
     */
    public static final int[] styleableAttrs113 = { 
    	0x010100b3 , 
    	0x010100d4 , 
    	0x010100dd , 
    	0x0101011f , 
    	0x7f030077 , 
    	0x7f03017f , 
    	0x7f030180 , 
    	0x7f030192 , 
    	0x7f03019b , 
    	0x7f030211 , 
    	0x7f030245 , 
    	0x7f030247 , 
    	0x7f030249 , 
    	0x7f03024a , 
    	0x7f03024b , 
    	0x7f03024c , 
    	0x7f030251 , 
    	0x7f030252 , 
    	0x7f030253 , 
    	0x7f030254 , 
    	0x7f030255 , 
    	0x7f030256 , 
    	0x7f030257 , 
    	0x7f030258 , 
    	0x7f03025c , 
    	0x7f03025f , 
    	0x7f030260 , 
    	0x7f030316 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f03041f , 
    	0x7f030420 , 
    	0x7f030421 , 
    	0x7f030422 , 
    	0x7f0304c4
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs114 = { 
    	0x7f0300db , 
    	0x7f03044e
        };
    /**
     * 19 entries, all 0x7f03-prefixed. 0x7f0303e4 to 0x7f0303e8 fill indexes 11 to 15, and
     * 0x7f0304c5 to 0x7f0304c7 fill 16 to 18.
     */
    public static final int[] styleableAttrs115 = { 
    	0x7f03003e , 
    	0x7f030184 , 
    	0x7f030185 , 
    	0x7f030186 , 
    	0x7f0302b6 , 
    	0x7f03030c , 
    	0x7f030313 , 
    	0x7f030352 , 
    	0x7f03035a , 
    	0x7f030366 , 
    	0x7f0303a8 , 
    	0x7f0303e4 , 
    	0x7f0303e5 , 
    	0x7f0303e6 , 
    	0x7f0303e7 , 
    	0x7f0303e8 , 
    	0x7f0304c5 , 
    	0x7f0304c6 , 
    	0x7f0304c7
        };
    /**
     * Three entries: two 0x0101-prefixed, then 0x7f030367 at index 2.
     */
    public static final int[] styleableAttrs116 = { 
    	0x01010176 , 
    	0x010102c9 , 
    	0x7f030367
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs117 = { 
    	0x7f0303f3
        	};
    /**
     * Five entries: two 0x0101-prefixed, then three 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs118 = { 
    	0x010100dc , 
    	0x0101031f , 
    	0x7f030295 , 
    	0x7f03034d , 
    	0x7f0304ea
        };
    /**
     * Single entry, the same ID as index 1 of styleableAttrs35.
     */
    public static final int[] styleableAttrs119 = { 
    	0x7f0302fb
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs120 = { 
    	0x7f03031c , 
    	0x7f0304e2
        };
    /**
     * Two entries, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs121 = { 
    	0x7f030369 , 
    	0x7f03036f
        };
    /**
     * Twelve entries: three 0x0101-prefixed, then 0x7f0301d2 to 0x7f0301d6 consecutively at
     * indexes 3 to 7.
     */
    public static final int[] styleableAttrs122 = { 
    	0x010100c4 , 
    	0x010100eb , 
    	0x010100f1 , 
    	0x7f0301d2 , 
    	0x7f0301d3 , 
    	0x7f0301d4 , 
    	0x7f0301d5 , 
    	0x7f0301d6 , 
    	0x7f03026d , 
    	0x7f0303a6 , 
    	0x7f0303df , 
    	0x7f0303ea
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs123 = { 
    	0x7f03023f
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs124 = { 
    	0x7f03006c
        };
    /**
     * Twelve entries: three 0x0101-prefixed and nine 0x7f03-prefixed, with 0x7f03019b at index 5.
     */
    public static final int[] styleableAttrs125 = { 
    	0x01010034 , 
    	0x0101014f , 
    	0x01010150 , 
    	0x7f030171 , 
    	0x7f030173 , 
    	0x7f03019b , 
    	0x7f030208 , 
    	0x7f030219 , 
    	0x7f030356 , 
    	0x7f03041c , 
    	0x7f03041d , 
    	0x7f0304ab
        };
    /**
     * 27 entries: seven 0x0101-prefixed at indexes 0 to 6, then twenty with the 0x7f03 prefix.
     */
    public static final int[] styleableAttrs126 = { 
    	0x01010034 , 
    	0x010100da , 
    	0x0101011f , 
    	0x0101014f , 
    	0x01010150 , 
    	0x01010220 , 
    	0x01010264 , 
    	0x7f030034 , 
    	0x7f030035 , 
    	0x7f030040 , 
    	0x7f0300e0 , 
    	0x7f030131 , 
    	0x7f030172 , 
    	0x7f03020d , 
    	0x7f030211 , 
    	0x7f030219 , 
    	0x7f03022d , 
    	0x7f03026a , 
    	0x7f030394 , 
    	0x7f030395 , 
    	0x7f0303b1 , 
    	0x7f0303b2 , 
    	0x7f0303b3 , 
    	0x7f030423 , 
    	0x7f03042c , 
    	0x7f0304e0 , 
    	0x7f0304eb
        };
    /**
     * Ten entries, consecutive from 0x7f03014e except that 0x7f030153 is skipped. So index i holds
     * 0x7f03014e plus i only for i up to 4, and 0x7f03014e plus i plus 1 from index 5 on.
     */
    public static final int[] styleableAttrs127 = { 
    	0x7f03014e , 
    	0x7f03014f , 
    	0x7f030150 , 
    	0x7f030151 , 
    	0x7f030152 , 
    	0x7f030154 , 
    	0x7f030155 , 
    	0x7f030156 , 
    	0x7f030157 , 
    	0x7f030158
        };
    /**
     * Eleven entries. The first seven are the consecutive run 0x7f030142 to 0x7f030148.
     */
    public static final int[] styleableAttrs128 = { 
    	0x7f030142 , 
    	0x7f030143 , 
    	0x7f030144 , 
    	0x7f030145 , 
    	0x7f030146 , 
    	0x7f030147 , 
    	0x7f030148 , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f03041c , 
    	0x7f03041d
        };
    /**
     * Eight entries: three 0x0101-prefixed at indexes 0 to 2, and five 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs129 = { 
    	0x0101011f , 
    	0x01010120 , 
    	0x01010440 , 
    	0x7f030050 , 
    	0x7f030067 , 
    	0x7f03014d , 
    	0x7f0303bb , 
    	0x7f0303c3
        };
    /**
     * Three entries, all 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs130 = { 
    	0x7f030094 , 
    	0x7f03011c , 
    	0x7f0303ad
        };
    /**
     * 25 entries: five 0x0101-prefixed at indexes 0 to 4, and twenty 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs131 = { 
    	0x0101000e , 
    	0x01010024 , 
    	0x01010146 , 
    	0x010102de , 
    	0x010102df , 
    	0x7f03020f , 
    	0x7f030210 , 
    	0x7f030265 , 
    	0x7f030266 , 
    	0x7f03031d , 
    	0x7f030495 , 
    	0x7f030496 , 
    	0x7f03049a , 
    	0x7f03049b , 
    	0x7f03049c , 
    	0x7f0304a0 , 
    	0x7f0304a1 , 
    	0x7f0304a2 , 
    	0x7f0304a6 , 
    	0x7f0304a7 , 
    	0x7f0304a8 , 
    	0x7f0304c9 , 
    	0x7f0304ca , 
    	0x7f0304cb , 
    	0x7f0304d0
        };
    /**
     * Three consecutive IDs, 0x7f0303dc to 0x7f0303de.
     */
    public static final int[] styleableAttrs132 = { 
    	0x7f0303dc , 
    	0x7f0303dd , 
    	0x7f0303de
        };
    /**
     * Ten entries: 0x0101011f at index 0, then nine 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs133 = { 
    	0x0101011f , 
    	0x7f030027 , 
    	0x7f030037 , 
    	0x7f03004d , 
    	0x7f030050 , 
    	0x7f030051 , 
    	0x7f03019b , 
    	0x7f03030d , 
    	0x7f0303bb , 
    	0x7f0303c3
        };
    /**
     * Two consecutive IDs, at indexes 0 and 1.
     */
    public static final int[] styleableAttrs134 = { 
    	0x7f030003 , 
    	0x7f030004
        };
    /**
     * Five entries: four 0x0101-prefixed at indexes 0 to 3, and 0x7f030388 at 4.
     */
    public static final int[] styleableAttrs135 = { 
    	0x010100b2 , 
    	0x01010176 , 
    	0x0101017b , 
    	0x01010262 , 
    	0x7f030388
        };
    /**
     * Two entries: 0x010100d0 at 0 and 0x7f030139 at 1. That second ID is index 0 of
     * styleableAttrs153.
     */
    public static final int[] styleableAttrs136 = { 
    	0x010100d0 , 
    	0x7f030139
        };
    /**
     * Six entries, identical in value and order to styleableAttrs8.
     */
    public static final int[] styleableAttrs137 = { 
    	0x0101011c , 
    	0x01010194 , 
    	0x01010195 , 
    	0x01010196 , 
    	0x0101030c , 
    	0x0101030d
        };
    /**
     * Single entry 0x01010199, which is index 1 in styleableAttrs9 and index 0 in
     * styleableAttrs10.
     */
    public static final int[] styleableAttrs138 = { 
    	0x01010199
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs139 = { 
    	0x7f030174
        };
    /**
     * 14 entries: three 0x0101-prefixed at indexes 0 to 2, followed by eleven 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs140 = { 
    	0x01010124 , 
    	0x01010125 , 
    	0x01010142 , 
    	0x7f0303ce , 
    	0x7f0303e3 , 
    	0x7f03042d , 
    	0x7f03042e , 
    	0x7f030430 , 
    	0x7f03049d , 
    	0x7f03049e , 
    	0x7f03049f , 
    	0x7f0304c8 , 
    	0x7f0304d2 , 
    	0x7f0304d3
        };
    /**
     * Single entry 0x7f0304e1, also the last entry of styleableAttrs88.
     */
    public static final int[] styleableAttrs141 = { 
    	0x7f0304e1
        };
    /**
     * Three entries, all 0x0101-prefixed.
     */
    public static final int[] styleableAttrs142 = { 
    	0x01010002 , 
    	0x010100f2 , 
    	0x0101014f
        };
    /**
     * 27 entries from 0x7f030431 to 0x7f03044d. That range holds 29 values, but 0x7f030447 and
     * 0x7f03044a are absent. So index 21 holds 0x7f030446 (0x7f030431 plus 21), index 22 jumps to
     * 0x7f030448, and index 24 to 0x7f03044b.
     */
    public static final int[] styleableAttrs143 = { 
    	0x7f030431 , 
    	0x7f030432 , 
    	0x7f030433 , 
    	0x7f030434 , 
    	0x7f030435 , 
    	0x7f030436 , 
    	0x7f030437 , 
    	0x7f030438 , 
    	0x7f030439 , 
    	0x7f03043a , 
    	0x7f03043b , 
    	0x7f03043c , 
    	0x7f03043d , 
    	0x7f03043e , 
    	0x7f03043f , 
    	0x7f030440 , 
    	0x7f030441 , 
    	0x7f030442 , 
    	0x7f030443 , 
    	0x7f030444 , 
    	0x7f030445 , 
    	0x7f030446 , 
    	0x7f030448 , 
    	0x7f030449 , 
    	0x7f03044b , 
    	0x7f03044c , 
    	0x7f03044d
        };
    /**
     * 16 entries: twelve 0x0101-prefixed at indexes 0 to 11, and four 0x7f03-prefixed at 12 to 15
     * that also end styleableAttrs18.
     */
    public static final int[] styleableAttrs144 = { 
    	0x01010095 , 
    	0x01010096 , 
    	0x01010097 , 
    	0x01010098 , 
    	0x0101009a , 
    	0x0101009b , 
    	0x01010161 , 
    	0x01010162 , 
    	0x01010163 , 
    	0x01010164 , 
    	0x010103ac , 
    	0x01010585 , 
    	0x7f0301fb , 
    	0x7f030205 , 
    	0x7f030452 , 
    	0x7f030489
        };
    /**
     * 14 entries: nine 0x0101-prefixed, then five 0x7f03-prefixed from index 9.
     */
    public static final int[] styleableAttrs145 = { 
    	0x01010095 , 
    	0x01010096 , 
    	0x01010097 , 
    	0x0101014f , 
    	0x01010161 , 
    	0x01010162 , 
    	0x01010163 , 
    	0x01010164 , 
    	0x010103ac , 
    	0x7f030072 , 
    	0x7f030073 , 
    	0x7f030480 , 
    	0x7f03048a , 
    	0x7f03048b
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs146 = { 
    	0x7f030484
        };
    /**
     * 72 entries: seven 0x0101-prefixed at indexes 0 to 6, then 65 with the 0x7f03 prefix.
     * 0x7f03007c to 0x7f030086 run consecutively at indexes 7 to 17.
     */
    public static final int[] styleableAttrs147 = { 
    	0x0101000e , 
    	0x0101009a , 
    	0x0101011f , 
    	0x0101013f , 
    	0x01010150 , 
    	0x01010157 , 
    	0x0101015a , 
    	0x7f03007c , 
    	0x7f03007d , 
    	0x7f03007e , 
    	0x7f03007f , 
    	0x7f030080 , 
    	0x7f030081 , 
    	0x7f030082 , 
    	0x7f030083 , 
    	0x7f030084 , 
    	0x7f030085 , 
    	0x7f030086 , 
    	0x7f030159 , 
    	0x7f03015a , 
    	0x7f03015b , 
    	0x7f03015c , 
    	0x7f03015d , 
    	0x7f03015e , 
    	0x7f0301a1 , 
    	0x7f0301a2 , 
    	0x7f0301a3 , 
    	0x7f0301a4 , 
    	0x7f0301a5 , 
    	0x7f0301a6 , 
    	0x7f0301a7 , 
    	0x7f0301a8 , 
    	0x7f0301ad , 
    	0x7f0301ae , 
    	0x7f0301af , 
    	0x7f0301b0 , 
    	0x7f0301b1 , 
    	0x7f0301b2 , 
    	0x7f0301b4 , 
    	0x7f0301b5 , 
    	0x7f0301b8 , 
    	0x7f030213 , 
    	0x7f030214 , 
    	0x7f030215 , 
    	0x7f030216 , 
    	0x7f03021c , 
    	0x7f03021d , 
    	0x7f03021e , 
    	0x7f03021f , 
    	0x7f030374 , 
    	0x7f030375 , 
    	0x7f030376 , 
    	0x7f030377 , 
    	0x7f030378 , 
    	0x7f030381 , 
    	0x7f030382 , 
    	0x7f030383 , 
    	0x7f03038a , 
    	0x7f03038b , 
    	0x7f03038c , 
    	0x7f0303bb , 
    	0x7f0303c3 , 
    	0x7f0303ec , 
    	0x7f0303ed , 
    	0x7f0303ee , 
    	0x7f0303ef , 
    	0x7f0303f0 , 
    	0x7f0303f1 , 
    	0x7f0303f2 , 
    	0x7f030429 , 
    	0x7f03042a , 
    	0x7f03042b 
        };
    /**
     * Three entries: 0x01010034 at index 0, then two consecutive 0x7f03-prefixed IDs.
     */
    public static final int[] styleableAttrs148 = { 
    	0x01010034 , 
    	0x7f0301a9 , 
    	0x7f0301aa
        };
    /**
     * 30 entries: two 0x0101-prefixed at indexes 0 and 1, then 28 more. The six consecutive IDs
     * 0x7f03013c to 0x7f030141 sit at indexes 5 to 10 here and 3 to 8 in styleableAttrs1.
     */
    public static final int[] styleableAttrs149 = { 
    	0x010100af , 
    	0x01010140 , 
    	0x7f03008e , 
    	0x7f0300e8 , 
    	0x7f0300e9 , 
    	0x7f03013c , 
    	0x7f03013d , 
    	0x7f03013e , 
    	0x7f03013f , 
    	0x7f030140 , 
    	0x7f030141 , 
    	0x7f0302c9 , 
    	0x7f0302cb , 
    	0x7f03030e , 
    	0x7f030316 , 
    	0x7f030354 , 
    	0x7f030355 , 
    	0x7f030388 , 
    	0x7f030424 , 
    	0x7f030426 , 
    	0x7f030427 , 
    	0x7f0304ac , 
    	0x7f0304b0 , 
    	0x7f0304b1 , 
    	0x7f0304b2 , 
    	0x7f0304b3 , 
    	0x7f0304b4 , 
    	0x7f0304b5 , 
    	0x7f0304b7 , 
    	0x7f0304b8 
        };
    /**
     * Eight entries: seven 0x0101-prefixed at indexes 0 to 6, and 0x7f030050 at 7.
     */
    public static final int[] styleableAttrs150 = { 
    	0x01010034 , 
    	0x01010098 , 
    	0x010100d5 , 
    	0x010100f6 , 
    	0x0101013f , 
    	0x01010140 , 
    	0x0101014f , 
    	0x7f030050 
        };
    /**
     * Twelve entries: the consecutive 0x01010320 to 0x01010328 at indexes 0 to 8, then 0x010103fa,
     * 0x01010440 and 0x7f0304d4 at 9 to 11.
     */
    public static final int[] styleableAttrs151 = { 
    	0x01010320 , 
    	0x01010321 , 
    	0x01010322 , 
    	0x01010323 , 
    	0x01010324 , 
    	0x01010325 , 
    	0x01010326 , 
    	0x01010327 , 
    	0x01010328 , 
    	0x010103fa , 
    	0x01010440 , 
    	0x7f0304d4 
        };
    /**
     * Eleven entries: 0x010100d0 at index 0, then ten 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs152 = { 
    	0x010100d0 , 
    	0x7f030046 , 
    	0x7f030135 , 
    	0x7f030136 , 
    	0x7f030196 , 
    	0x7f03026c , 
    	0x7f03034a , 
    	0x7f030379 , 
    	0x7f0303eb , 
    	0x7f0304d5 , 
    	0x7f0304d7 
        };
    /**
     * Five entries: 0x7f030139, then the consecutive 0x7f0303a1 to 0x7f0303a4 at indexes 1 to 4.
     */
    public static final int[] styleableAttrs153 = { 
    	0x7f030139 , 
    	0x7f0303a1 , 
    	0x7f0303a2 , 
    	0x7f0303a3 , 
    	0x7f0303a4 
        };
    /**
     * Five entries: two 0x0101-prefixed, then three 0x7f03-prefixed.
     */
    public static final int[] styleableAttrs154 = { 
    	0x01010000 , 
    	0x010100da , 
    	0x7f03036b , 
    	0x7f03036e , 
    	0x7f030493 
        };
    /**
     * Three entries: 0x010100d4, then the consecutive 0x7f030050 and 0x7f030051.
     */
    public static final int[] styleableAttrs155 = { 
    	0x010100d4 , 
    	0x7f030050 , 
    	0x7f030051 
        };
    /**
     * Single entry, readable only at index 0.
     */
    public static final int[] styleableAttrs156 = { 
    	0x010100c4 
        };
    /**
     * Three 0x0101-prefixed entries, with 0x010100f2 and 0x010100f3 consecutive at indexes 1 and
     * 2.
     */
    public static final int[] styleableAttrs157 = { 
    	0x010100d0 , 
    	0x010100f2 , 
    	0x010100f3 
        };
    /**
     * 15 entries: 0x010100d0 at index 0, then 14 with the 0x7f03 prefix. The first two of those
     * are 0x7f030000 and 0x7f030001, the lowest 0x7f03-prefixed values in this class.
     */
    public static final int[] styleableAttrs158 = { 
    	0x010100d0 , 
    	0x7f030000 , 
    	0x7f030001 , 
    	0x7f0300da , 
    	0x7f030196 , 
    	0x7f03022e , 
    	0x7f03022f , 
    	0x7f03034a , 
    	0x7f03034f , 
    	0x7f030365 , 
    	0x7f030379 , 
    	0x7f0303ba , 
    	0x7f0304d5 , 
    	0x7f0304de , 
    	0x7f0304e6 
        };
    /**
     * Single entry 0x7f030134, which also sits at index 34 of styleableAttrs41.
     */
    public static final int[] styleableAttrs159 = { 
    	0x7f030134 
        };
    /**
     * 29 consecutive IDs, 0x7f0303ff to 0x7f03041b, so index i holds 0x7f0303ff plus i and index
     * 28 holds 0x7f03041b.
     */
    public static final int[] styleableAttrs160 = { 
    	0x7f0303ff , 
    	0x7f030400 , 
    	0x7f030401 , 
    	0x7f030402 , 
    	0x7f030403 , 
    	0x7f030404 , 
    	0x7f030405 , 
    	0x7f030406 , 
    	0x7f030407 , 
    	0x7f030408 , 
    	0x7f030409 , 
    	0x7f03040a , 
    	0x7f03040b , 
    	0x7f03040c , 
    	0x7f03040d , 
    	0x7f03040e , 
    	0x7f03040f , 
    	0x7f030410 , 
    	0x7f030411 , 
    	0x7f030412 , 
    	0x7f030413 , 
    	0x7f030414 , 
    	0x7f030415 , 
    	0x7f030416 , 
    	0x7f030417 , 
    	0x7f030418 , 
    	0x7f030419 , 
    	0x7f03041a , 
    	0x7f03041b 
        };

    /**
     * Attributes of ZaldavelTextView, read by index: 0 is fontPath, the asset path of its font.
     */
    public static final int[] ZaldavelTextView = { com.zaldavel.androidofflinelibrary.R.attr.fontPath };
}
