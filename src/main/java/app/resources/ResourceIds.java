/*
 * Holds integer arrays, each one a set of attribute values, and int constants that give the
 * position of one value within one named set, so callers can read a value from set ATTRS_n as
 * ATTRS_n[ATTRS_n_INDEX_k]. Nothing is computed here: each array is filled once when the class
 * initializes, and each index constant is a compile-time literal. The same value often sits in
 * several sets at different positions, so an index constant is only valid against the array whose
 * number it carries. Some sets have a constant for every position, some have constants for only
 * part of their positions, and many have none. The final modifier fixes only each array reference,
 * not its elements, so every reader shares one array object, and code that reads a set must not
 * write into it.
 */
package app.resources;

/**
 * Styleable attribute sets and the positions of single attributes within them.
 * An ATTRS_n_INDEX_k constant is the position k of an attribute in the set ATTRS_n.
 */
public final class ResourceIds {

    /**
     * Twenty-nine values with no index constants, so any code that reads one entry must count its
     * position by hand. Five of these values reappear in ATTRS_5, and positions 3 to 8 hold the
     * same six consecutive values that fill positions 5 to 10 of ATTRS_89.
     */
    public static final int[] ATTRS_1 = {
            2130903107, 2130903114, 2130903115, 2130903282, 2130903283, 2130903284, 2130903285, 2130903286,
            2130903287, 2130903323, 2130903344, 2130903345, 2130903370, 2130903458, 2130903464, 2130903470,
            2130903471, 2130903474, 2130903492, 2130903505, 2130903626, 2130903692, 2130903742, 2130903750,
            2130903751, 2130903845, 2130903848, 2130903951, 2130903961
    };
    /**
     * A one-value set; the same value also opens ATTRS_32 and ATTRS_46, where it likewise sits at
     * position 0.
     */
    public static final int[] ATTRS_2 = {
            16842931
    };
    /**
     * A one-value set whose value also appears at position 0 of ATTRS_24 and at position 3 of
     * ATTRS_90.
     */
    public static final int[] ATTRS_3 = {
            16843071
    };
    /**
     * An empty set of length zero, which is not the same as null: a loop over it runs no times,
     * and any index into it, even 0, throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] ATTRS_4 = {};
    /**
     * Five of these six values also occur in ATTRS_1, but at other positions. For example,
     * 2130903458 is at position 3 here and at position 13 in ATTRS_1, so a position must never be
     * carried over from one set to the other.
     */
    public static final int[] ATTRS_5 = {
            2130903107, 2130903114, 2130903244, 2130903458, 2130903848, 2130903961
    };
    public static final int[] ATTRS_6 = {
            2130903392, 2130903493
    };
    public static final int[] ATTRS_7 = {
            16842994, 2130903164, 2130903165, 2130903614, 2130903615, 2130903688, 2130903803, 2130903805
    };
    /**
     * Holds the same six values, in the same order, as ATTRS_79, but the two are separate array
     * objects. So == between them is false while Arrays.equals is true, and editing an element of
     * one leaves the other unchanged.
     */
    public static final int[] ATTRS_8 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * The second value, 16843161, is also the first value of ATTRS_10 and the only value of
     * ATTRS_80.
     */
    public static final int[] ATTRS_9 = {
            16842960, 16843161
    };
    public static final int[] ATTRS_10 = {
            16843161, 16843849, 16843850, 16843851
    };
    /**
     * Eight values, each with its own index constant, INDEX_0 through INDEX_7.
     */
    public static final int[] ATTRS_11 = {
            16842964, 16843919, 16844096, 2130903370, 2130903393, 2130903605, 2130903606, 2130903839
    };
    /**
     * Each constant here equals the array position it names. For example,
     * ATTRS_11[ATTRS_11_INDEX_3] yields 2130903370, a value that is at position 1 in ATTRS_20 and
     * ATTRS_21 and at position 0 in ATTRS_34. Because these are compile-time constants, Java
     * copies their values into the code that uses them, so changing one means recompiling that
     * code as well.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int[] ATTRS_12 = {
            2130903833, 2130903834, 2130903836, 2130903837
    };
    /**
     * A two-value set with constants for both positions, so the only legal indexes are 0 and 1.
     */
    public static final int[] ATTRS_13 = {
            2130903602, 2130903603
    };
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int[] ATTRS_14 = {
            16843033, 2130903823, 2130903949, 2130903950
    };
    public static final int[] ATTRS_15 = {
            16843074, 2130903946, 2130903947, 2130903948
    };
    public static final int[] ATTRS_16 = {
            16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667
    };
    /**
     * Twenty-two values with no index constants. The last two, 2130903890 and 2130903924, are also
     * the last two values of ATTRS_85, at positions 14 and 15 there.
     */
    public static final int[] ATTRS_17 = {
            16842804, 2130903101, 2130903102, 2130903103, 2130903104, 2130903105, 2130903353, 2130903354,
            2130903355, 2130903356, 2130903358, 2130903359, 2130903360, 2130903361, 2130903373, 2130903415,
            2130903437, 2130903446, 2130903527, 2130903608, 2130903890, 2130903924
    };
    /**
     * The longest set in the class, at 127 values, and it has no index constants. The first two
     * entries are the only ones below 2130903043, so an entry's position can only be found by
     * counting through the rows: eight per row, with seven in the last row.
     */
    public static final int[] ATTRS_18 = {
            16842839, 16842926, 2130903043, 2130903044, 2130903045, 2130903046, 2130903047, 2130903048,
            2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903057,
            2130903058, 2130903059, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065,
            2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073,
            2130903074, 2130903075, 2130903079, 2130903080, 2130903081, 2130903082, 2130903083, 2130903100,
            2130903140, 2130903157, 2130903158, 2130903159, 2130903160, 2130903161, 2130903167, 2130903168,
            2130903200, 2130903207, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903255,
            2130903256, 2130903263, 2130903264, 2130903271, 2130903295, 2130903341, 2130903342, 2130903343,
            2130903346, 2130903348, 2130903364, 2130903365, 2130903367, 2130903368, 2130903369, 2130903470,
            2130903487, 2130903610, 2130903611, 2130903612, 2130903613, 2130903616, 2130903617, 2130903618,
            2130903619, 2130903620, 2130903621, 2130903622, 2130903623, 2130903624, 2130903715, 2130903716,
            2130903717, 2130903741, 2130903743, 2130903758, 2130903760, 2130903761, 2130903762, 2130903785,
            2130903787, 2130903788, 2130903789, 2130903815, 2130903816, 2130903856, 2130903901, 2130903903,
            2130903904, 2130903905, 2130903907, 2130903908, 2130903909, 2130903910, 2130903918, 2130903919,
            2130903963, 2130903964, 2130903965, 2130903966, 2130904004, 2130904018, 2130904019, 2130904020,
            2130904021, 2130904022, 2130904023, 2130904024, 2130904025, 2130904026, 2130904027
    };
    /**
     * Seven values, with a constant for each position.
     */
    public static final int[] ATTRS_19 = {
            2130903108, 2130903118, 2130903120, 2130903472, 2130903652, 2130903697, 2130904003
    };
    /**
     * The top constant, INDEX_6, is length minus one and reads the last value, 2130904003. An
     * index of 7 would throw.
     */
    public static final int ATTRS_19_INDEX_0 = 0;
    public static final int ATTRS_19_INDEX_1 = 1;
    public static final int ATTRS_19_INDEX_2 = 2;
    public static final int ATTRS_19_INDEX_3 = 3;
    public static final int ATTRS_19_INDEX_4 = 4;
    public static final int ATTRS_19_INDEX_5 = 5;
    public static final int ATTRS_19_INDEX_6 = 6;
    /**
     * Eleven values with no index constants. The last three equal ATTRS_44 in the same order, so
     * position k of ATTRS_44 matches position k + 8 here. For example, 2130903711 is at 1 there
     * and at 9 here.
     */
    public static final int[] ATTRS_20 = {
            2130903116, 2130903370, 2130903403, 2130903404, 2130903405, 2130903406, 2130903407, 2130903465,
            2130903709, 2130903711, 2130903712
    };
    /**
     * Twelve values with constants 0 through 11. The first two, 2130903116 and 2130903370, are
     * also the first two of ATTRS_20, so those two positions happen to agree between the sets,
     * while the later ones do not.
     */
    public static final int[] ATTRS_21 = {
            2130903116, 2130903370, 2130903497, 2130903500, 2130903502, 2130903503, 2130903506, 2130903518,
            2130903519, 2130903520, 2130903526, 2130903659
    };
    public static final int ATTRS_21_INDEX_0 = 0;
    public static final int ATTRS_21_INDEX_1 = 1;
    public static final int ATTRS_21_INDEX_2 = 2;
    public static final int ATTRS_21_INDEX_3 = 3;
    public static final int ATTRS_21_INDEX_4 = 4;
    public static final int ATTRS_21_INDEX_5 = 5;
    public static final int ATTRS_21_INDEX_6 = 6;
    public static final int ATTRS_21_INDEX_7 = 7;
    public static final int ATTRS_21_INDEX_8 = 8;
    public static final int ATTRS_21_INDEX_9 = 9;
    public static final int ATTRS_21_INDEX_10 = 10;
    public static final int ATTRS_21_INDEX_11 = 11;
    /**
     * Thirteen values, but the constants below stop at INDEX_11. Position 12, which holds
     * 2130903795, has no named constant and can only be read with a literal 12.
     */
    public static final int[] ATTRS_22 = {
            16843840, 2130903116, 2130903127, 2130903128, 2130903129, 2130903130, 2130903131, 2130903133,
            2130903134, 2130903135, 2130903451, 2130903792, 2130903795
    };
    /**
     * For example, INDEX_11 reads 2130903792, and INDEX_1 reads 2130903116, the value found at
     * position 0 of ATTRS_20 and ATTRS_21.
     */
    public static final int ATTRS_22_INDEX_0 = 0;
    public static final int ATTRS_22_INDEX_1 = 1;
    public static final int ATTRS_22_INDEX_2 = 2;
    public static final int ATTRS_22_INDEX_3 = 3;
    public static final int ATTRS_22_INDEX_4 = 4;
    public static final int ATTRS_22_INDEX_5 = 5;
    public static final int ATTRS_22_INDEX_6 = 6;
    public static final int ATTRS_22_INDEX_7 = 7;
    public static final int ATTRS_22_INDEX_8 = 8;
    public static final int ATTRS_22_INDEX_9 = 9;
    public static final int ATTRS_22_INDEX_10 = 10;
    public static final int ATTRS_22_INDEX_11 = 11;
    public static final int[] ATTRS_23 = {
            2130903084
    };
    public static final int[] ATTRS_24 = {
            16843071, 16843072, 2130903178, 2130903179, 2130903180, 2130903182, 2130903183, 2130903184,
            2130903288, 2130903289, 2130903290, 2130903291, 2130903292
    };
    /**
     * Forty-one values, at positions 0 to 40; each row of the literal holds eight values except
     * the first, which holds nine.
     */
    public static final int[] ATTRS_25 = {
            16842804, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903203, 2130903204, 2130903205,
            2130903206, 2130903208, 2130903209, 2130903210, 2130903212, 2130903213, 2130903214, 2130903215,
            2130903216, 2130903217, 2130903218, 2130903223, 2130903224, 2130903225, 2130903227, 2130903237,
            2130903238, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243, 2130903382, 2130903463,
            2130903475, 2130903479, 2130903773, 2130903792, 2130903795, 2130903800, 2130903920, 2130903929
    };
    /**
     * The constants cover positions 0 to 40 except two: INDEX_1, whose position holds 16842904,
     * and INDEX_37, whose position holds 2130903795. For example, INDEX_36 reads 2130903792 and
     * INDEX_38 reads 2130903800.
     */
    public static final int ATTRS_25_INDEX_0 = 0;
    public static final int ATTRS_25_INDEX_2 = 2;
    public static final int ATTRS_25_INDEX_3 = 3;
    public static final int ATTRS_25_INDEX_4 = 4;
    public static final int ATTRS_25_INDEX_5 = 5;
    public static final int ATTRS_25_INDEX_6 = 6;
    public static final int ATTRS_25_INDEX_7 = 7;
    public static final int ATTRS_25_INDEX_8 = 8;
    public static final int ATTRS_25_INDEX_9 = 9;
    public static final int ATTRS_25_INDEX_10 = 10;
    public static final int ATTRS_25_INDEX_11 = 11;
    public static final int ATTRS_25_INDEX_12 = 12;
    public static final int ATTRS_25_INDEX_13 = 13;
    public static final int ATTRS_25_INDEX_14 = 14;
    public static final int ATTRS_25_INDEX_15 = 15;
    public static final int ATTRS_25_INDEX_16 = 16;
    public static final int ATTRS_25_INDEX_17 = 17;
    public static final int ATTRS_25_INDEX_18 = 18;
    public static final int ATTRS_25_INDEX_19 = 19;
    public static final int ATTRS_25_INDEX_20 = 20;
    public static final int ATTRS_25_INDEX_21 = 21;
    public static final int ATTRS_25_INDEX_22 = 22;
    public static final int ATTRS_25_INDEX_23 = 23;
    public static final int ATTRS_25_INDEX_24 = 24;
    public static final int ATTRS_25_INDEX_25 = 25;
    public static final int ATTRS_25_INDEX_26 = 26;
    public static final int ATTRS_25_INDEX_27 = 27;
    public static final int ATTRS_25_INDEX_28 = 28;
    public static final int ATTRS_25_INDEX_29 = 29;
    public static final int ATTRS_25_INDEX_30 = 30;
    public static final int ATTRS_25_INDEX_31 = 31;
    public static final int ATTRS_25_INDEX_32 = 32;
    public static final int ATTRS_25_INDEX_33 = 33;
    public static final int ATTRS_25_INDEX_34 = 34;
    public static final int ATTRS_25_INDEX_35 = 35;
    public static final int ATTRS_25_INDEX_36 = 36;
    /**
     * The numbering jumps from 36 to 38 here, matching the missing position 37 noted above.
     */
    public static final int ATTRS_25_INDEX_38 = 38;
    public static final int ATTRS_25_INDEX_39 = 39;
    public static final int ATTRS_25_INDEX_40 = 40;
    /**
     * Seven values with constants 0 through 6. Its second-to-last value is 2130903806, which is
     * not in ATTRS_52, although both sets share 2130903790 and 2130903807.
     */
    public static final int[] ATTRS_26 = {
            2130903202, 2130903219, 2130903220, 2130903221, 2130903790, 2130903806, 2130903807
    };
    public static final int ATTRS_26_INDEX_0 = 0;
    public static final int ATTRS_26_INDEX_1 = 1;
    public static final int ATTRS_26_INDEX_2 = 2;
    public static final int ATTRS_26_INDEX_3 = 3;
    public static final int ATTRS_26_INDEX_4 = 4;
    public static final int ATTRS_26_INDEX_5 = 5;
    public static final int ATTRS_26_INDEX_6 = 6;
    /**
     * Seventeen values, with constants INDEX_0 to INDEX_16 covering every position, so each value
     * has a named index.
     */
    public static final int[] ATTRS_27 = {
            2130903247, 2130903248, 2130903293, 2130903394, 2130903395, 2130903396, 2130903397, 2130903398,
            2130903399, 2130903400, 2130903655, 2130903780, 2130903782, 2130903840, 2130903951, 2130903952,
            2130903962
    };
    public static final int ATTRS_27_INDEX_0 = 0;
    public static final int ATTRS_27_INDEX_1 = 1;
    public static final int ATTRS_27_INDEX_2 = 2;
    public static final int ATTRS_27_INDEX_3 = 3;
    public static final int ATTRS_27_INDEX_4 = 4;
    public static final int ATTRS_27_INDEX_5 = 5;
    public static final int ATTRS_27_INDEX_6 = 6;
    public static final int ATTRS_27_INDEX_7 = 7;
    public static final int ATTRS_27_INDEX_8 = 8;
    public static final int ATTRS_27_INDEX_9 = 9;
    public static final int ATTRS_27_INDEX_10 = 10;
    public static final int ATTRS_27_INDEX_11 = 11;
    public static final int ATTRS_27_INDEX_12 = 12;
    public static final int ATTRS_27_INDEX_13 = 13;
    public static final int ATTRS_27_INDEX_14 = 14;
    public static final int ATTRS_27_INDEX_15 = 15;
    public static final int ATTRS_27_INDEX_16 = 16;
    public static final int[] ATTRS_28 = {
            2130903540, 2130903541
    };
    public static final int ATTRS_28_INDEX_0 = 0;
    public static final int ATTRS_28_INDEX_1 = 1;
    public static final int[] ATTRS_29 = {
            16843173, 16843551, 16844359, 2130903085, 2130903523
    };
    public static final int[] ATTRS_30 = {
            16843015, 2130903162, 2130903169, 2130903170
    };
    public static final int[] ATTRS_31 = {
            2130903522, 2130903838
    };
    /**
     * The same value as ATTRS_2 sits at position 0, so ATTRS_2's only position and this set's
     * first position agree.
     */
    public static final int[] ATTRS_32 = {
            16842931, 2130903537, 2130903538, 2130903539, 2130903588, 2130903598, 2130903599
    };
    public static final int[] ATTRS_33 = {
            2130903096, 2130903097, 2130903121, 2130903249, 2130903357, 2130903450, 2130903814, 2130903936
    };
    public static final int[] ATTRS_34 = {
            2130903370, 2130903401, 2130903463, 2130903800, 2130903804
    };
    /**
     * Two values with constants for both. ATTRS_37 holds only the first of them, 2130903125, also
     * at position 0.
     */
    public static final int[] ATTRS_35 = {
            2130903125, 2130903126
    };
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_1 = 1;
    /**
     * Seventeen values, but constants exist only for 0 to 12, 15 and 16. Positions 13 and 14,
     * which hold 2130903792 and 2130903795, have no constants. For example, INDEX_15 reads
     * 2130903800.
     */
    public static final int[] ATTRS_36 = {
            16842766, 2130903116, 2130903117, 2130903139, 2130903370, 2130903382, 2130903408, 2130903409,
            2130903463, 2130903473, 2130903654, 2130903748, 2130903773, 2130903792, 2130903795, 2130903800,
            2130903999
    };
    public static final int ATTRS_36_INDEX_0 = 0;
    public static final int ATTRS_36_INDEX_1 = 1;
    public static final int ATTRS_36_INDEX_2 = 2;
    public static final int ATTRS_36_INDEX_3 = 3;
    public static final int ATTRS_36_INDEX_4 = 4;
    public static final int ATTRS_36_INDEX_5 = 5;
    public static final int ATTRS_36_INDEX_6 = 6;
    public static final int ATTRS_36_INDEX_7 = 7;
    public static final int ATTRS_36_INDEX_8 = 8;
    public static final int ATTRS_36_INDEX_9 = 9;
    public static final int ATTRS_36_INDEX_10 = 10;
    public static final int ATTRS_36_INDEX_11 = 11;
    public static final int ATTRS_36_INDEX_12 = 12;
    /**
     * The numbering jumps from 12 to 15, matching the two unnamed positions above.
     */
    public static final int ATTRS_36_INDEX_15 = 15;
    public static final int ATTRS_36_INDEX_16 = 16;
    public static final int[] ATTRS_37 = {
            2130903125
    };
    public static final int ATTRS_37_INDEX_0 = 0;
    /**
     * A two-value set with constants for both positions.
     */
    public static final int[] ATTRS_38 = {
            2130903514, 2130903609
    };
    public static final int ATTRS_38_INDEX_0 = 0;
    public static final int ATTRS_38_INDEX_1 = 1;
    /**
     * Seven consecutive integers, from 2130903438 through 2130903444, so position k holds
     * 2130903438 + k. No index constants are declared for it.
     */
    public static final int[] ATTRS_39 = {
            2130903438, 2130903439, 2130903440, 2130903441, 2130903442, 2130903443, 2130903444
    };
    public static final int[] ATTRS_40 = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903436, 2130903445, 2130903446, 2130903447,
            2130903988
    };
    public static final int[] ATTRS_41 = {
            16843017, 16843264, 2130903448
    };
    public static final int ATTRS_41_INDEX_0 = 0;
    public static final int ATTRS_41_INDEX_1 = 1;
    public static final int ATTRS_41_INDEX_2 = 2;
    public static final int[] ATTRS_42 = {
            16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051
    };
    public static final int[] ATTRS_43 = {
            16843173, 16844052
    };
    /**
     * The same three values that end ATTRS_20, here starting at position 0.
     */
    public static final int[] ATTRS_44 = {
            2130903709, 2130903711, 2130903712
    };
    public static final int[] ATTRS_45 = {
            16842927, 16842948, 16843046, 16843047, 16843048, 2130903345, 2130903347, 2130903658, 2130903799
    };
    public static final int[] ATTRS_46 = {
            16842931, 16842996, 16842997, 16843137
    };
    public static final int[] ATTRS_47 = {
            16843436, 16843437
    };
    /**
     * Four consecutive integers, 2130903109 to 2130903112; ATTRS_49 is likewise five consecutive
     * integers starting at 2130903629.
     */
    public static final int[] ATTRS_48 = {
            2130903109, 2130903110, 2130903111, 2130903112
    };
    public static final int[] ATTRS_49 = {
            2130903629, 2130903630, 2130903631, 2130903632, 2130903633
    };
    /**
     * A one-value set with its single constant. Its value, 16843296, also appears at position 2 of
     * ATTRS_72.
     */
    public static final int[] ATTRS_50 = {
            16843296
    };
    public static final int ATTRS_50_INDEX_0 = 0;
    /**
     * Twenty-one values with constants for every position except 17 and 18, which hold 2130903792
     * and 2130903795. The last four values, at positions 17 to 20, are the whole of ATTRS_74 in
     * order.
     */
    public static final int[] ATTRS_51 = {
            16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903116, 2130903117, 2130903302,
            2130903370, 2130903474, 2130903476, 2130903477, 2130903478, 2130903480, 2130903481, 2130903773,
            2130903792, 2130903795, 2130903841, 2130903842
    };
    public static final int ATTRS_51_INDEX_0 = 0;
    public static final int ATTRS_51_INDEX_1 = 1;
    public static final int ATTRS_51_INDEX_2 = 2;
    public static final int ATTRS_51_INDEX_3 = 3;
    public static final int ATTRS_51_INDEX_4 = 4;
    public static final int ATTRS_51_INDEX_5 = 5;
    public static final int ATTRS_51_INDEX_6 = 6;
    public static final int ATTRS_51_INDEX_7 = 7;
    public static final int ATTRS_51_INDEX_8 = 8;
    public static final int ATTRS_51_INDEX_9 = 9;
    public static final int ATTRS_51_INDEX_10 = 10;
    public static final int ATTRS_51_INDEX_11 = 11;
    public static final int ATTRS_51_INDEX_12 = 12;
    public static final int ATTRS_51_INDEX_13 = 13;
    public static final int ATTRS_51_INDEX_14 = 14;
    public static final int ATTRS_51_INDEX_15 = 15;
    public static final int ATTRS_51_INDEX_16 = 16;
    /**
     * The numbering jumps from 16 to 19, skipping the two unnamed positions above.
     */
    public static final int ATTRS_51_INDEX_19 = 19;
    public static final int ATTRS_51_INDEX_20 = 20;
    public static final int[] ATTRS_52 = {
            2130903201, 2130903790, 2130903807
    };
    /**
     * Nine values with constants 1 through 8 but no INDEX_0, so position 0, which holds 16843277,
     * has no named constant.
     */
    public static final int[] ATTRS_53 = {
            16843277, 2130903329, 2130903330, 2130903331, 2130903332, 2130903759, 2130904028, 2130904029,
            2130904030
    };
    public static final int ATTRS_53_INDEX_1 = 1;
    public static final int ATTRS_53_INDEX_2 = 2;
    public static final int ATTRS_53_INDEX_3 = 3;
    public static final int ATTRS_53_INDEX_4 = 4;
    public static final int ATTRS_53_INDEX_5 = 5;
    public static final int ATTRS_53_INDEX_6 = 6;
    public static final int ATTRS_53_INDEX_7 = 7;
    public static final int ATTRS_53_INDEX_8 = 8;
    public static final int[] ATTRS_54 = {
            16843191, 16843192, 16843193, 16843194, 2130903498, 2130903507, 2130903508, 2130903515,
            2130903516, 2130903520
    };
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    public static final int ATTRS_54_INDEX_3 = 3;
    public static final int ATTRS_54_INDEX_4 = 4;
    public static final int ATTRS_54_INDEX_5 = 5;
    public static final int ATTRS_54_INDEX_6 = 6;
    public static final int ATTRS_54_INDEX_7 = 7;
    public static final int ATTRS_54_INDEX_8 = 8;
    public static final int ATTRS_54_INDEX_9 = 9;
    /**
     * Ten values with no index constants. It shares 2130903203 and 2130903205 with ATTRS_25, but
     * at other positions.
     */
    public static final int[] ATTRS_55 = {
            16843237, 2130903181, 2130903203, 2130903205, 2130903773, 2130903792, 2130903795, 2130903835,
            2130903841, 2130903842
    };
    /**
     * Same two values as ATTRS_57, in a separate array. Each set's INDEX_0 and INDEX_1 have equal
     * numbers, so they point to the same values in both sets only while the contents stay
     * identical.
     */
    public static final int[] ATTRS_56 = {
            2130903169, 2130904000
    };
    public static final int ATTRS_56_INDEX_0 = 0;
    public static final int ATTRS_56_INDEX_1 = 1;
    public static final int[] ATTRS_57 = {
            2130903169, 2130904000
    };
    public static final int ATTRS_57_INDEX_0 = 0;
    public static final int ATTRS_57_INDEX_1 = 1;
    public static final int[] ATTRS_58 = {
            2130903792, 2130903795
    };
    public static final int ATTRS_58_INDEX_0 = 0;
    public static final int ATTRS_58_INDEX_1 = 1;
    /**
     * Two values with constants for both; ATTRS_60 repeats them after one extra leading value.
     */
    public static final int[] ATTRS_59 = {
            16844159, 2130903608
    };
    public static final int ATTRS_59_INDEX_0 = 0;
    public static final int ATTRS_59_INDEX_1 = 1;
    /**
     * The same values as ATTRS_59 with 16842804 added in front, so every shared value moves up one
     * place. For example, 2130903608 is at ATTRS_59_INDEX_1 but at ATTRS_60_INDEX_2.
     */
    public static final int[] ATTRS_60 = {
            16842804, 16844159, 2130903608
    };
    public static final int ATTRS_60_INDEX_0 = 0;
    public static final int ATTRS_60_INDEX_1 = 1;
    public static final int ATTRS_60_INDEX_2 = 2;
    public static final int[] ATTRS_61 = {
            16842766, 16842960, 16843156, 16843230, 16843231, 16843232
    };
    /**
     * Twenty-three values with no index constants, and 2130903480 and 2130903481 are at positions
     * 17 and 18. In ATTRS_51 those same values sit at positions 14 and 15.
     */
    public static final int[] ATTRS_62 = {
            16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130903056, 2130903076, 2130903078, 2130903086, 2130903281,
            2130903480, 2130903481, 2130903698, 2130903798, 2130903968
    };
    public static final int[] ATTRS_63 = {
            16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130903747, 2130903843
    };
    /**
     * Twenty-one values with no index constants. Many of its values also occur in ATTRS_21 and
     * ATTRS_54, always at other positions.
     */
    public static final int[] ATTRS_64 = {
            16842964, 16842973, 16843039, 2130903370, 2130903457, 2130903497, 2130903499, 2130903501,
            2130903502, 2130903503, 2130903504, 2130903507, 2130903508, 2130903509, 2130903510, 2130903511,
            2130903512, 2130903513, 2130903517, 2130903520, 2130903659
    };
    public static final int[] ATTRS_65 = {
            16843126, 16843465, 2130903706
    };
    public static final int[] ATTRS_66 = {
            2130903832
    };
    public static final int[] ATTRS_67 = {
            2130904002
    };
    public static final int[] ATTRS_68 = {
            2130903708, 2130903714
    };
    public static final int[] ATTRS_69 = {
            16842948, 16842987, 16842993, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414,
            2130903536, 2130903772, 2130903813, 2130903824
    };
    public static final int[] ATTRS_70 = {
            2130903494
    };
    public static final int[] ATTRS_71 = {
            2130903132
    };
    public static final int ATTRS_71_INDEX_0 = 0;
    /**
     * Seventeen values with no index constants.
     */
    public static final int[] ATTRS_72 = {
            16842970, 16843039, 16843296, 16843364, 2130903237, 2130903272, 2130903335, 2130903452,
            2130903482, 2130903533, 2130903755, 2130903756, 2130903783, 2130903784, 2130903844, 2130903852,
            2130904010
    };
    /**
     * Ten values in rising order from 2130903297 to 2130903307, with 2130903302 left out. So from
     * INDEX_5 on, the value is the starting value plus the index plus one. For example, INDEX_5
     * reads 2130903303.
     */
    public static final int[] ATTRS_73 = {
            2130903297, 2130903298, 2130903299, 2130903300, 2130903301, 2130903303, 2130903304, 2130903305,
            2130903306, 2130903307
    };
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    public static final int ATTRS_73_INDEX_6 = 6;
    public static final int ATTRS_73_INDEX_7 = 7;
    public static final int ATTRS_73_INDEX_8 = 8;
    public static final int ATTRS_73_INDEX_9 = 9;
    /**
     * Equal, in the same order, to the last four values of ATTRS_51, which sit at its positions 17
     * to 20.
     */
    public static final int[] ATTRS_74 = {
            2130903792, 2130903795, 2130903841, 2130903842
    };
    /**
     * Nineteen values with no index constants.
     */
    public static final int[] ATTRS_75 = {
            16842766, 16842788, 16843078, 16843486, 16843487, 2130903455, 2130903456, 2130903524, 2130903525,
            2130903937, 2130903938, 2130903939, 2130903943, 2130903944, 2130903945, 2130903973, 2130903974,
            2130903975, 2130903976
    };
    public static final int[] ATTRS_76 = {
            2130903810, 2130903811, 2130903812
    };
    /**
     * Eight values, each with a named constant.
     */
    public static final int[] ATTRS_77 = {
            16843039, 2130903077, 2130903091, 2130903113, 2130903116, 2130903117, 2130903370, 2130903650
    };
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int[] ATTRS_78 = {
            16842930, 16843126, 16843131, 16843362, 2130903742
    };
    /**
     * An exact copy of ATTRS_8's contents in a distinct array object; see the note there.
     */
    public static final int[] ATTRS_79 = {
            16843036, 16843156, 16843157, 16843158, 16843532, 16843533
    };
    /**
     * A one-value set whose value is also at position 1 of ATTRS_9 and at position 0 of ATTRS_10.
     */
    public static final int[] ATTRS_80 = {
            16843161
    };
    public static final int[] ATTRS_81 = {
            16843044, 16843045, 16843074, 2130903802, 2130903817, 2130903854, 2130903855, 2130903857,
            2130903940, 2130903941, 2130903942, 2130903972, 2130903977, 2130903978
    };
    /**
     * Its one value, 2130904000, is also the second value of ATTRS_56 and ATTRS_57.
     */
    public static final int[] ATTRS_82 = {
            2130904000
    };
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int[] ATTRS_83 = {
            16842754, 16842994, 16843087
    };
    /**
     * Twenty-five values in rising order from 2130903859 to 2130903884, with 2130903881 left out.
     * Position k holds 2130903859 + k up to INDEX_21, and 2130903859 + k + 1 from INDEX_22 on, so
     * INDEX_22 reads 2130903882 and INDEX_24 reads 2130903884.
     */
    public static final int[] ATTRS_84 = {
            2130903859, 2130903860, 2130903861, 2130903862, 2130903863, 2130903864, 2130903865, 2130903866,
            2130903867, 2130903868, 2130903869, 2130903870, 2130903871, 2130903872, 2130903873, 2130903874,
            2130903875, 2130903876, 2130903877, 2130903878, 2130903879, 2130903880, 2130903882, 2130903883,
            2130903884
    };
    public static final int ATTRS_84_INDEX_0 = 0;
    public static final int ATTRS_84_INDEX_1 = 1;
    public static final int ATTRS_84_INDEX_2 = 2;
    public static final int ATTRS_84_INDEX_3 = 3;
    public static final int ATTRS_84_INDEX_4 = 4;
    public static final int ATTRS_84_INDEX_5 = 5;
    public static final int ATTRS_84_INDEX_6 = 6;
    public static final int ATTRS_84_INDEX_7 = 7;
    public static final int ATTRS_84_INDEX_8 = 8;
    public static final int ATTRS_84_INDEX_9 = 9;
    public static final int ATTRS_84_INDEX_10 = 10;
    public static final int ATTRS_84_INDEX_11 = 11;
    public static final int ATTRS_84_INDEX_12 = 12;
    public static final int ATTRS_84_INDEX_13 = 13;
    public static final int ATTRS_84_INDEX_14 = 14;
    public static final int ATTRS_84_INDEX_15 = 15;
    public static final int ATTRS_84_INDEX_16 = 16;
    public static final int ATTRS_84_INDEX_17 = 17;
    public static final int ATTRS_84_INDEX_18 = 18;
    public static final int ATTRS_84_INDEX_19 = 19;
    public static final int ATTRS_84_INDEX_20 = 20;
    public static final int ATTRS_84_INDEX_21 = 21;
    public static final int ATTRS_84_INDEX_22 = 22;
    public static final int ATTRS_84_INDEX_23 = 23;
    public static final int ATTRS_84_INDEX_24 = 24;
    /**
     * Sixteen values, with constants for 0 to 10, 12 and 14 only. Positions 11, 13 and 15, which
     * hold 16844165, 2130903446 and 2130903924, have no constants.
     */
    public static final int[] ATTRS_85 = {
            16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130903437, 2130903446, 2130903890, 2130903924
    };
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int ATTRS_85_INDEX_3 = 3;
    public static final int ATTRS_85_INDEX_4 = 4;
    public static final int ATTRS_85_INDEX_5 = 5;
    public static final int ATTRS_85_INDEX_6 = 6;
    public static final int ATTRS_85_INDEX_7 = 7;
    public static final int ATTRS_85_INDEX_8 = 8;
    public static final int ATTRS_85_INDEX_9 = 9;
    public static final int ATTRS_85_INDEX_10 = 10;
    /**
     * The numbering skips 11 here and 13 below, matching the unnamed positions above.
     */
    public static final int ATTRS_85_INDEX_12 = 12;
    public static final int ATTRS_85_INDEX_14 = 14;
    public static final int[] ATTRS_86 = {
            2130903922
    };
    public static final int ATTRS_86_INDEX_0 = 0;
    /**
     * Sixty-two values, with constants for positions 0 to 51 and 54 to 61. Positions 52 and 53,
     * which hold 2130903792 and 2130903795, have none.
     */
    public static final int[] ATTRS_87 = {
            16842766, 16842906, 16843088, 2130903145, 2130903146, 2130903147, 2130903148, 2130903149,
            2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903308, 2130903309,
            2130903310, 2130903311, 2130903312, 2130903313, 2130903374, 2130903375, 2130903376, 2130903377,
            2130903378, 2130903379, 2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389,
            2130903390, 2130903459, 2130903460, 2130903461, 2130903462, 2130903466, 2130903467, 2130903468,
            2130903469, 2130903718, 2130903719, 2130903720, 2130903721, 2130903722, 2130903731, 2130903732,
            2130903733, 2130903744, 2130903745, 2130903746, 2130903792, 2130903795, 2130903827, 2130903828,
            2130903829, 2130903830, 2130903831, 2130903849, 2130903850, 2130903851
    };
    public static final int ATTRS_87_INDEX_0 = 0;
    public static final int ATTRS_87_INDEX_1 = 1;
    public static final int ATTRS_87_INDEX_2 = 2;
    public static final int ATTRS_87_INDEX_3 = 3;
    public static final int ATTRS_87_INDEX_4 = 4;
    public static final int ATTRS_87_INDEX_5 = 5;
    public static final int ATTRS_87_INDEX_6 = 6;
    public static final int ATTRS_87_INDEX_7 = 7;
    public static final int ATTRS_87_INDEX_8 = 8;
    public static final int ATTRS_87_INDEX_9 = 9;
    public static final int ATTRS_87_INDEX_10 = 10;
    public static final int ATTRS_87_INDEX_11 = 11;
    public static final int ATTRS_87_INDEX_12 = 12;
    public static final int ATTRS_87_INDEX_13 = 13;
    public static final int ATTRS_87_INDEX_14 = 14;
    public static final int ATTRS_87_INDEX_15 = 15;
    public static final int ATTRS_87_INDEX_16 = 16;
    public static final int ATTRS_87_INDEX_17 = 17;
    public static final int ATTRS_87_INDEX_18 = 18;
    public static final int ATTRS_87_INDEX_19 = 19;
    public static final int ATTRS_87_INDEX_20 = 20;
    public static final int ATTRS_87_INDEX_21 = 21;
    public static final int ATTRS_87_INDEX_22 = 22;
    public static final int ATTRS_87_INDEX_23 = 23;
    public static final int ATTRS_87_INDEX_24 = 24;
    public static final int ATTRS_87_INDEX_25 = 25;
    public static final int ATTRS_87_INDEX_26 = 26;
    public static final int ATTRS_87_INDEX_27 = 27;
    public static final int ATTRS_87_INDEX_28 = 28;
    public static final int ATTRS_87_INDEX_29 = 29;
    public static final int ATTRS_87_INDEX_30 = 30;
    public static final int ATTRS_87_INDEX_31 = 31;
    public static final int ATTRS_87_INDEX_32 = 32;
    public static final int ATTRS_87_INDEX_33 = 33;
    public static final int ATTRS_87_INDEX_34 = 34;
    public static final int ATTRS_87_INDEX_35 = 35;
    public static final int ATTRS_87_INDEX_36 = 36;
    public static final int ATTRS_87_INDEX_37 = 37;
    public static final int ATTRS_87_INDEX_38 = 38;
    public static final int ATTRS_87_INDEX_39 = 39;
    public static final int ATTRS_87_INDEX_40 = 40;
    public static final int ATTRS_87_INDEX_41 = 41;
    public static final int ATTRS_87_INDEX_42 = 42;
    public static final int ATTRS_87_INDEX_43 = 43;
    public static final int ATTRS_87_INDEX_44 = 44;
    public static final int ATTRS_87_INDEX_45 = 45;
    public static final int ATTRS_87_INDEX_46 = 46;
    public static final int ATTRS_87_INDEX_47 = 47;
    public static final int ATTRS_87_INDEX_48 = 48;
    public static final int ATTRS_87_INDEX_49 = 49;
    public static final int ATTRS_87_INDEX_50 = 50;
    public static final int ATTRS_87_INDEX_51 = 51;
    /**
     * The numbering jumps from 51 to 54, skipping the two unnamed positions above.
     */
    public static final int ATTRS_87_INDEX_54 = 54;
    public static final int ATTRS_87_INDEX_55 = 55;
    public static final int ATTRS_87_INDEX_56 = 56;
    public static final int ATTRS_87_INDEX_57 = 57;
    public static final int ATTRS_87_INDEX_58 = 58;
    public static final int ATTRS_87_INDEX_59 = 59;
    public static final int ATTRS_87_INDEX_60 = 60;
    public static final int ATTRS_87_INDEX_61 = 61;
    /**
     * Three values with constants for all of them; the first, 16842804, also begins ATTRS_17,
     * ATTRS_25 and ATTRS_60.
     */
    public static final int[] ATTRS_88 = {
            16842804, 2130903380, 2130903381
    };
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    /**
     * Thirty values with no index constants. Positions 5 to 10 hold the six consecutive values
     * 2130903282 to 2130903287, which appear at positions 3 to 8 in ATTRS_1.
     */
    public static final int[] ATTRS_89 = {
            16842927, 16843072, 2130903163, 2130903245, 2130903246, 2130903282, 2130903283, 2130903284,
            2130903285, 2130903286, 2130903287, 2130903626, 2130903627, 2130903651, 2130903659, 2130903690,
            2130903691, 2130903742, 2130903845, 2130903846, 2130903847, 2130903951, 2130903953, 2130903954,
            2130903955, 2130903956, 2130903957, 2130903958, 2130903959, 2130903960
    };
    /**
     * Seven values; the one at position 3 is the single value of ATTRS_3.
     */
    public static final int[] ATTRS_90 = {
            16842804, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903116
    };
    public static final int[] ATTRS_91 = {
            16842752, 16842970, 2130903710, 2130903713, 2130903934
    };
    /**
     * Three values that all occur in ATTRS_51, at positions 0, 6 and 7 there, not 0, 1 and 2.
     */
    public static final int[] ATTRS_92 = {
            16842964, 2130903116, 2130903117
    };
    /**
     * A one-value set whose value, 16842948, also appears at position 1 of ATTRS_45 and at
     * position 0 of ATTRS_69.
     */
    public static final int[] ATTRS_93 = {
            16842948
    };
    /**
     * The last set, with three values and no index constants. Its first value also opens ATTRS_9,
     * and its second opens ATTRS_7 and is at position 1 of ATTRS_83.
     */
    public static final int[] ATTRS_94 = {
            16842960, 16842994, 16842995
    };
}
