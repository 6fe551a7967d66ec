/*
 * Table of int view ids for code that looks views up. It holds three kinds of constant. The first
 * kind is numeric literals named by an ID_ tag. The second is named fields that each copy an entry
 * of the generated R.id class. The third is one- and two-character names that copy R.id entries
 * again. The literals stay the same from build to build, while the named and short fields take
 * whatever value R.id holds in the current build. Several short names read the same R.id entry as
 * a named field, so either constant finds the same view.
 */
package app.base2;

// The nested class is imported because the member named R below hides the R class in this body.
import com.dalretix.casaametller.R.id;

/**
 * View resource ids.
 */
public final class ViewIds {

	/**
	 * Each ID_ constant is a constant expression. javac copies its number into every class that
	 * reads it, so a changed value reaches those classes only when they are recompiled. The same
	 * property lets these names serve as switch case labels. The numbers are written out rather
	 * than read from R.id, so a rebuild that renumbers the generated resource ids leaves them as
	 * they are. Every value fits in a positive int.
	 */
	public static final int ID_7F0A0088 = 2131296392;
	public static final int ID_7F0A015D = 2131296605;
	public static final int ID_7F0A01AC = 2131296684;
	public static final int ID_7F0A02B5 = 2131296949;
	public static final int ID_7F0A030F = 2131297039;
	public static final int ID_7F0A037B = 2131297147;

	public static final int ID_7F0A008A = 2131296394;
	public static final int ID_7F0A015E = 2131296606;
	public static final int ID_7F0A01AD = 2131296685;
	public static final int ID_7F0A02B6 = 2131296950;
	public static final int ID_7F0A0310 = 2131297040;
	public static final int ID_7F0A037C = 2131297148;

	public static final int ID_7F0A008B = 2131296395;
	public static final int ID_7F0A015F = 2131296607;
	public static final int ID_7F0A01AE = 2131296686;
	public static final int ID_7F0A02B8 = 2131296952;
	public static final int ID_7F0A0314 = 2131297044;
	public static final int ID_7F0A037D = 2131297149;

	public static final int ID_7F0A008C = 2131296396;
	public static final int ID_7F0A0160 = 2131296608;
	public static final int ID_7F0A01B9 = 2131296697;
	public static final int ID_7F0A02B9 = 2131296953;
	public static final int ID_7F0A0316 = 2131297046;
	public static final int ID_7F0A037E = 2131297150;

	public static final int ID_7F0A008D = 2131296397;
	public static final int ID_7F0A0161 = 2131296609;
	public static final int ID_7F0A01ED = 2131296749;
	public static final int ID_7F0A02BA = 2131296954;
	public static final int ID_7F0A031A = 2131297050;
	public static final int ID_7F0A037F = 2131297151;

	public static final int ID_7F0A008E = 2131296398;
	public static final int ID_7F0A0162 = 2131296610;
	public static final int ID_7F0A01F1 = 2131296753;
	public static final int ID_7F0A02BB = 2131296955;
	public static final int ID_7F0A031B = 2131297051;
	public static final int ID_7F0A0380 = 2131297152;

	public static final int ID_7F0A008F = 2131296399;
	public static final int ID_7F0A0163 = 2131296611;
	public static final int ID_7F0A020A = 2131296778;
	public static final int ID_7F0A02C1 = 2131296961;
	public static final int ID_7F0A031D = 2131297053;
	public static final int ID_7F0A0385 = 2131297157;

	public static final int ID_7F0A0090 = 2131296400;
	public static final int ID_7F0A0164 = 2131296612;
	public static final int ID_7F0A020B = 2131296779;
	public static final int ID_7F0A02C4 = 2131296964;
	public static final int ID_7F0A031E = 2131297054;
	public static final int ID_7F0A0386 = 2131297158;

	public static final int ID_7F0A0091 = 2131296401;
	public static final int ID_7F0A0167 = 2131296615;
	public static final int ID_7F0A0210 = 2131296784;
	public static final int ID_7F0A02C6 = 2131296966;
	public static final int ID_7F0A0321 = 2131297057;
	public static final int ID_7F0A0387 = 2131297159;

	public static final int ID_7F0A0096 = 2131296406;
	public static final int ID_7F0A0168 = 2131296616;
	public static final int ID_7F0A0216 = 2131296790;
	public static final int ID_7F0A02C7 = 2131296967;
	public static final int ID_7F0A0324 = 2131297060;
	public static final int ID_7F0A0388 = 2131297160;

	public static final int ID_7F0A0097 = 2131296407;
	public static final int ID_7F0A0169 = 2131296617;
	public static final int ID_7F0A021B = 2131296795;
	public static final int ID_7F0A02C9 = 2131296969;
	public static final int ID_7F0A0325 = 2131297061;
	public static final int ID_7F0A038B = 2131297163;

	public static final int ID_7F0A00A1 = 2131296417;
	public static final int ID_7F0A016F = 2131296623;
	public static final int ID_7F0A021D = 2131296797;
	public static final int ID_7F0A02CA = 2131296970;
	public static final int ID_7F0A0327 = 2131297063;
	public static final int ID_7F0A038D = 2131297165;

	public static final int ID_7F0A00A2 = 2131296418;
	public static final int ID_7F0A0170 = 2131296624;
	public static final int ID_7F0A021E = 2131296798;
	public static final int ID_7F0A02CB = 2131296971;
	public static final int ID_7F0A0328 = 2131297064;
	public static final int ID_7F0A038F = 2131297167;

	public static final int ID_7F0A00A4 = 2131296420;
	public static final int ID_7F0A0171 = 2131296625;
	public static final int ID_7F0A0225 = 2131296805;
	public static final int ID_7F0A02CC = 2131296972;
	public static final int ID_7F0A0329 = 2131297065;
	public static final int ID_7F0A0397 = 2131297175;

	public static final int ID_7F0A00A5 = 2131296421;
	public static final int ID_7F0A0172 = 2131296626;
	public static final int ID_7F0A0226 = 2131296806;
	public static final int ID_7F0A02CE = 2131296974;
	public static final int ID_7F0A032A = 2131297066;
	public static final int ID_7F0A0398 = 2131297176;

	public static final int ID_7F0A00B1 = 2131296433;
	public static final int ID_7F0A0173 = 2131296627;
	public static final int ID_7F0A0227 = 2131296807;
	public static final int ID_7F0A02CF = 2131296975;
	public static final int ID_7F0A032B = 2131297067;
	public static final int ID_7F0A0399 = 2131297177;

	public static final int ID_7F0A00B5 = 2131296437;
	public static final int ID_7F0A0174 = 2131296628;
	public static final int ID_7F0A0228 = 2131296808;
	public static final int ID_7F0A02D0 = 2131296976;
	public static final int ID_7F0A032C = 2131297068;

	public static final int ID_7F0A00B6 = 2131296438;
	public static final int ID_7F0A0175 = 2131296629;
	public static final int ID_7F0A0229 = 2131296809;
	public static final int ID_7F0A02D2 = 2131296978;
	public static final int ID_7F0A032D = 2131297069;

	public static final int ID_7F0A00BA = 2131296442;
	public static final int ID_7F0A0176 = 2131296630;
	public static final int ID_7F0A022A = 2131296810;
	public static final int ID_7F0A02D3 = 2131296979;
	public static final int ID_7F0A032E = 2131297070;

	public static final int ID_7F0A00C1 = 2131296449;
	public static final int ID_7F0A0177 = 2131296631;
	public static final int ID_7F0A022B = 2131296811;
	public static final int ID_7F0A02D4 = 2131296980;
	public static final int ID_7F0A0331 = 2131297073;

	public static final int ID_7F0A00C2 = 2131296450;
	public static final int ID_7F0A0178 = 2131296632;
	public static final int ID_7F0A022C = 2131296812;
	public static final int ID_7F0A02D7 = 2131296983;
	public static final int ID_7F0A0332 = 2131297074;

	public static final int ID_7F0A00C4 = 2131296452;
	public static final int ID_7F0A0179 = 2131296633;
	public static final int ID_7F0A022D = 2131296813;
	public static final int ID_7F0A02D8 = 2131296984;
	public static final int ID_7F0A0333 = 2131297075;

	public static final int ID_7F0A00CD = 2131296461;
	public static final int ID_7F0A017A = 2131296634;
	public static final int ID_7F0A022E = 2131296814;
	public static final int ID_7F0A02D9 = 2131296985;
	public static final int ID_7F0A033D = 2131297085;

	public static final int ID_7F0A00D4 = 2131296468;
	public static final int ID_7F0A017B = 2131296635;
	public static final int ID_7F0A022F = 2131296815;
	public static final int ID_7F0A02DB = 2131296987;
	public static final int ID_7F0A0342 = 2131297090;

	public static final int ID_7F0A00D7 = 2131296471;
	public static final int ID_7F0A017C = 2131296636;
	public static final int ID_7F0A0230 = 2131296816;
	public static final int ID_7F0A02DC = 2131296988;
	public static final int ID_7F0A0343 = 2131297091;

	public static final int ID_7F0A00E7 = 2131296487;
	public static final int ID_7F0A017D = 2131296637;
	public static final int ID_7F0A0231 = 2131296817;
	public static final int ID_7F0A02DD = 2131296989;
	public static final int ID_7F0A0347 = 2131297095;

	/**
	 * The tags do not run in one sorted order across groups. This group starts with ID_7F0A0048,
	 * which is lower than tags in the groups above, so find a constant by searching for its full
	 * name rather than by scanning for a range.
	 */
	public static final int ID_7F0A0048 = 2131296328;
	public static final int ID_7F0A00E8 = 2131296488;
	public static final int ID_7F0A017E = 2131296638;
	public static final int ID_7F0A0232 = 2131296818;
	public static final int ID_7F0A02DF = 2131296991;
	public static final int ID_7F0A0348 = 2131297096;

	public static final int ID_7F0A0049 = 2131296329;
	public static final int ID_7F0A00E9 = 2131296489;
	public static final int ID_7F0A017F = 2131296639;
	public static final int ID_7F0A0233 = 2131296819;
	public static final int ID_7F0A02E0 = 2131296992;
	public static final int ID_7F0A035A = 2131297114;

	public static final int ID_7F0A004A = 2131296330;
	public static final int ID_7F0A00FE = 2131296510;
	public static final int ID_7F0A0180 = 2131296640;
	public static final int ID_7F0A0234 = 2131296820;
	public static final int ID_7F0A02E1 = 2131296993;
	public static final int ID_7F0A035B = 2131297115;

	public static final int ID_7F0A004B = 2131296331;
	public static final int ID_7F0A0116 = 2131296534;
	public static final int ID_7F0A0181 = 2131296641;
	public static final int ID_7F0A0235 = 2131296821;
	public static final int ID_7F0A02E5 = 2131296997;
	public static final int ID_7F0A035C = 2131297116;

	public static final int ID_7F0A0059 = 2131296345;
	public static final int ID_7F0A011F = 2131296543;
	public static final int ID_7F0A0182 = 2131296642;
	public static final int ID_7F0A0236 = 2131296822;
	public static final int ID_7F0A02E6 = 2131296998;
	public static final int ID_7F0A035D = 2131297117;

	public static final int ID_7F0A0061 = 2131296353;
	public static final int ID_7F0A0120 = 2131296544;
	public static final int ID_7F0A0183 = 2131296643;
	public static final int ID_7F0A0237 = 2131296823;
	public static final int ID_7F0A02E8 = 2131297000;
	public static final int ID_7F0A035F = 2131297119;

	public static final int ID_7F0A0062 = 2131296354;
	public static final int ID_7F0A0121 = 2131296545;
	public static final int ID_7F0A0184 = 2131296644;
	public static final int ID_7F0A0238 = 2131296824;
	public static final int ID_7F0A02E9 = 2131297001;
	public static final int ID_7F0A0360 = 2131297120;

	public static final int ID_7F0A0075 = 2131296373;
	public static final int ID_7F0A012D = 2131296557;
	public static final int ID_7F0A0185 = 2131296645;
	public static final int ID_7F0A0239 = 2131296825;
	public static final int ID_7F0A02EB = 2131297003;
	public static final int ID_7F0A0361 = 2131297121;

	public static final int ID_7F0A0076 = 2131296374;
	public static final int ID_7F0A013F = 2131296575;
	public static final int ID_7F0A0186 = 2131296646;
	public static final int ID_7F0A024A = 2131296842;
	public static final int ID_7F0A02EC = 2131297004;
	public static final int ID_7F0A0362 = 2131297122;

	public static final int ID_7F0A0077 = 2131296375;
	public static final int ID_7F0A0141 = 2131296577;
	public static final int ID_7F0A0187 = 2131296647;
	public static final int ID_7F0A024D = 2131296845;
	public static final int ID_7F0A02ED = 2131297005;
	public static final int ID_7F0A0363 = 2131297123;

	public static final int ID_7F0A0078 = 2131296376;
	public static final int ID_7F0A0142 = 2131296578;
	public static final int ID_7F0A0188 = 2131296648;
	public static final int ID_7F0A0250 = 2131296848;
	public static final int ID_7F0A02EF = 2131297007;
	public static final int ID_7F0A0364 = 2131297124;

	public static final int ID_7F0A0079 = 2131296377;
	public static final int ID_7F0A0143 = 2131296579;
	public static final int ID_7F0A0189 = 2131296649;
	public static final int ID_7F0A0251 = 2131296849;
	public static final int ID_7F0A02F1 = 2131297009;
	public static final int ID_7F0A0365 = 2131297125;

	public static final int ID_7F0A007A = 2131296378;
	public static final int ID_7F0A0144 = 2131296580;
	public static final int ID_7F0A018A = 2131296650;
	public static final int ID_7F0A0261 = 2131296865;
	public static final int ID_7F0A02F2 = 2131297010;
	public static final int ID_7F0A0366 = 2131297126;

	public static final int ID_7F0A007B = 2131296379;
	public static final int ID_7F0A0146 = 2131296582;
	public static final int ID_7F0A018B = 2131296651;
	public static final int ID_7F0A0262 = 2131296866;
	public static final int ID_7F0A02F5 = 2131297013;
	public static final int ID_7F0A0367 = 2131297127;

	public static final int ID_7F0A007C = 2131296380;
	public static final int ID_7F0A014C = 2131296588;
	public static final int ID_7F0A018C = 2131296652;
	public static final int ID_7F0A0266 = 2131296870;
	public static final int ID_7F0A02F6 = 2131297014;
	public static final int ID_7F0A0368 = 2131297128;

	public static final int ID_7F0A007D = 2131296381;
	public static final int ID_7F0A014D = 2131296589;
	public static final int ID_7F0A018D = 2131296653;
	public static final int ID_7F0A0291 = 2131296913;
	public static final int ID_7F0A02F7 = 2131297015;
	public static final int ID_7F0A0369 = 2131297129;

	public static final int ID_7F0A007E = 2131296382;
	public static final int ID_7F0A014E = 2131296590;
	public static final int ID_7F0A018E = 2131296654;
	public static final int ID_7F0A0292 = 2131296914;
	public static final int ID_7F0A02FB = 2131297019;
	public static final int ID_7F0A036A = 2131297130;

	public static final int ID_7F0A007F = 2131296383;
	public static final int ID_7F0A014F = 2131296591;
	public static final int ID_7F0A018F = 2131296655;
	public static final int ID_7F0A0293 = 2131296915;
	public static final int ID_7F0A02FC = 2131297020;
	public static final int ID_7F0A036B = 2131297131;

	public static final int ID_7F0A0080 = 2131296384;
	public static final int ID_7F0A0150 = 2131296592;
	public static final int ID_7F0A0190 = 2131296656;
	public static final int ID_7F0A0294 = 2131296916;
	public static final int ID_7F0A02FD = 2131297021;
	public static final int ID_7F0A036C = 2131297132;

	public static final int ID_7F0A0081 = 2131296385;
	public static final int ID_7F0A0153 = 2131296595;
	public static final int ID_7F0A0191 = 2131296657;
	public static final int ID_7F0A0295 = 2131296917;
	public static final int ID_7F0A02FE = 2131297022;
	public static final int ID_7F0A036F = 2131297135;

	public static final int ID_7F0A0082 = 2131296386;
	public static final int ID_7F0A0155 = 2131296597;
	public static final int ID_7F0A019A = 2131296666;
	public static final int ID_7F0A02AA = 2131296938;
	public static final int ID_7F0A02FF = 2131297023;
	public static final int ID_7F0A0370 = 2131297136;

	public static final int ID_7F0A0083 = 2131296387;
	public static final int ID_7F0A0157 = 2131296599;
	public static final int ID_7F0A019B = 2131296667;
	public static final int ID_7F0A02AB = 2131296939;
	public static final int ID_7F0A0300 = 2131297024;
	public static final int ID_7F0A0371 = 2131297137;

	public static final int ID_7F0A0084 = 2131296388;
	public static final int ID_7F0A0159 = 2131296601;
	public static final int ID_7F0A019F = 2131296671;
	public static final int ID_7F0A02AC = 2131296940;
	public static final int ID_7F0A0301 = 2131297025;
	public static final int ID_7F0A0374 = 2131297140;

	public static final int ID_7F0A0085 = 2131296389;
	public static final int ID_7F0A015A = 2131296602;
	public static final int ID_7F0A01A0 = 2131296672;
	public static final int ID_7F0A02AE = 2131296942;
	public static final int ID_7F0A0302 = 2131297026;
	public static final int ID_7F0A0375 = 2131297141;

	public static final int ID_7F0A0086 = 2131296390;
	public static final int ID_7F0A015B = 2131296603;
	public static final int ID_7F0A01A7 = 2131296679;
	public static final int ID_7F0A02AF = 2131296943;
	public static final int ID_7F0A0303 = 2131297027;
	public static final int ID_7F0A0376 = 2131297142;

	public static final int ID_7F0A0087 = 2131296391;
	public static final int ID_7F0A015C = 2131296604;
	public static final int ID_7F0A01A8 = 2131296680;
	public static final int ID_7F0A02B4 = 2131296948;
	public static final int ID_7F0A0305 = 2131297029;
	public static final int ID_7F0A0377 = 2131297143;

	// Named view ids: each is the id of the view that the code using the name looks up.
	public static final int addProductButton = id.addProductButton;
	/**
	 * This block reads each R.id entry under the field's own name, with two exceptions:
	 * completedSelector reads selector_completed_iv, and imageIcon reads image. Eleven of these
	 * ids are also read by a short name further down, and the lines concerned name their twin.
	 * Each field is separate, so pointing one at another R.id entry leaves its twin reading the
	 * old id.
	 */
	public static final int addProductEditText = id.addProductEditText;
	public static final int addProductLayout = id.addProductLayout;
	public static final int appBar = id.appBar;
	/**
	 * available_coupons_component, button_available_coupons and recycler_available_coupons read
	 * three different R.id entries. button_redeemed_coupons and recycler_redeemed_coupons are
	 * likewise separate from them and from each other. Code that works on a coupon list has to use
	 * the one that matches the view it wants.
	 */
	public static final int available_coupons_component = id.available_coupons_component;
	public static final int banNew = id.banNew;
	public static final int birthdaySelector = id.birthdaySelector;
	public static final int btnCoupon = id.btnCoupon;
	public static final int btnGoToStore = id.btnGoToStore;
	public static final int button_available_coupons = id.button_available_coupons;
	/**
	 * The close buttons for the two coupon and print messages have their own ids, apart from the
	 * message views viewCannotActivateMoreCoupons and view_no_print_option further down.
	 */
	public static final int button_close_cannot_activate_more_coupons = id.button_close_cannot_activate_more_coupons;
	public static final int button_close_no_print_option = id.button_close_no_print_option;
	public static final int button_redeemed_coupons = id.button_redeemed_coupons;
	public static final int button_selector_content = id.button_selector_content;
	public static final int button_sign_up = id.button_sign_up;
	/**
	 * Each expand toggle reads its own R.id entry, apart from the recycler it sits next to by
	 * name. Code that expands one list needs both the toggle id and the recycler id for that list.
	 */
	public static final int button_toggle_expand_coupons_available = id.button_toggle_expand_coupons_available;
	public static final int button_toggle_expand_coupons_redeemed = id.button_toggle_expand_coupons_redeemed;
	/**
	 * Reads the same R.id entry as the short name j, so ViewIds.buttonAccept and ViewIds.j find
	 * the same view in a given layout.
	 */
	public static final int buttonAccept = id.buttonAccept;
	public static final int buttonAllowLocation = id.buttonAllowLocation;
	/**
	 * Reads the same R.id entry as the short name p, so both constants find the same cancel view.
	 */
	public static final int buttonCancel = id.buttonCancel;
	public static final int buttonLoad = id.buttonLoad;
	public static final int buttonLogin = id.buttonLogin;
	public static final int buttonProfileAction = id.buttonProfileAction;
	public static final int buttonResetPassword = id.buttonResetPassword;
	public static final int buttonSkip = id.buttonSkip;
	public static final int charge_products_btn = id.charge_products_btn;
	public static final int collapsing_toolbar = id.collapsing_toolbar;
	/**
	 * The field name and the resource name differ here, so a search for completedSelector in the
	 * layouts finds nothing; the resource is selector_completed_iv. pendingSelector, by contrast,
	 * reads an entry of its own name.
	 */
	public static final int completedSelector = id.selector_completed_iv;
	public static final int content_layout = id.content_layout;
	public static final int couponBackground = id.couponBackground;
	public static final int couponDescription = id.couponDescription;
	public static final int couponIcon = id.couponIcon;
	public static final int couponImage = id.couponImage;
	public static final int couponLayout = id.couponLayout;
	public static final int coupons_info_content = id.coupons_info_content;
	public static final int couponSecondLine = id.couponSecondLine;
	public static final int couponSimpleTitle = id.couponSimpleTitle;
	public static final int couponStatusButton = id.couponStatusButton;
	public static final int couponSubtitle = id.couponSubtitle;
	public static final int couponText = id.couponText;
	public static final int couponTitle = id.couponTitle;
	public static final int couponValidity = id.couponValidity;
	public static final int divider_no_print = id.divider_no_print;
	public static final int divider_no_tickets_in_paper = id.divider_no_tickets_in_paper;
	public static final int divider_tickets_by_email = id.divider_tickets_by_email;
	public static final int emailInput = id.emailInput;
	public static final int emailLayout = id.emailLayout;
	/**
	 * empty_view, emptyMessage, emptyState and textEmptyMessage each read a different R.id entry
	 * and are not interchangeable. findViewById returns null when the inflated layout has no view
	 * with the id passed, so using the wrong one yields null rather than a different view.
	 */
	public static final int empty_view = id.empty_view;
	public static final int emptyMessage = id.emptyMessage;
	public static final int emptyState = id.emptyState;
	public static final int fab = id.fab;
	public static final int finishEditButton = id.finishEditButton;
	public static final int flashCouponDaysLeft = id.flashCouponDaysLeft;
	public static final int flashCouponImage = id.flashCouponImage;
	public static final int flashCouponLayout = id.flashCouponLayout;
	public static final int flashCouponStatusButton = id.flashCouponStatusButton;
	public static final int flashCouponTitle = id.flashCouponTitle;
	public static final int flashText = id.flashText;
	/**
	 * Reads the same R.id entry as the short name d0.
	 */
	public static final int frameContainer = id.frameContainer;
	public static final int genderSelector = id.genderSelector;
	public static final int group_user_info = id.group_user_info;
	public static final int high_rating_product_content = id.high_rating_product_content;
	public static final int idCancelButton = id.idCancelButton;
	public static final int idTicketDate = id.idTicketDate;
	public static final int idTicketsList = id.idTicketsList;
	public static final int idTicketTime = id.idTicketTime;
	public static final int idTicketTotal = id.idTicketTotal;
	/**
	 * idToolbar, collapsing_toolbar and toolbar each read their own R.id entry. The one passed
	 * must be the id used in the layout the screen inflates.
	 */
	public static final int idToolbar = id.idToolbar;
	public static final int image_ean_code = id.image_ean_code;
	public static final int imageFavorite = id.imageFavorite;
	public static final int imageHighlight = id.imageHighlight;
	/**
	 * Named imageIcon but reads id.image. The short name s0 reads the same entry, so both
	 * constants find the same view.
	 */
	public static final int imageIcon = id.image;
	public static final int imageLocked = id.imageLocked;
	public static final int imageQrCode = id.imageQrCode;
	/**
	 * imageRating1 to imageRating5 are five separate fields with no array over them, so code that
	 * marks stars by count must name each field. Nothing here makes the five ids consecutive, so
	 * adding an offset to imageRating1 is not a way to reach the others.
	 */
	public static final int imageRating1 = id.imageRating1;
	public static final int imageRating2 = id.imageRating2;
	public static final int imageRating3 = id.imageRating3;
	public static final int imageRating4 = id.imageRating4;
	public static final int imageRating5 = id.imageRating5;
	public static final int imageService = id.imageService;
	/**
	 * Reads the same R.id entry as the short name F0.
	 */
	public static final int imageShop = id.imageShop;
	public static final int imageTutorial = id.imageTutorial;
	public static final int imageVouchers = id.imageVouchers;
	/**
	 * Reads the same R.id entry as the short name J0.
	 */
	public static final int imageWhiteBackground = id.imageWhiteBackground;
	public static final int inputLayoutPassword = id.inputLayoutPassword;
	public static final int inputLayoutRepeatPassword = id.inputLayoutRepeatPassword;
	public static final int inputPassword = id.inputPassword;
	public static final int inputRepeatPassword = id.inputRepeatPassword;
	/**
	 * The three month ids are separate R.id entries. As with the rating images, none can be
	 * computed from another.
	 */
	public static final int ivCurrentMonth = id.ivCurrentMonth;
	public static final int ivNextMonth = id.ivNextMonth;
	public static final int ivPreviousMonth = id.ivPreviousMonth;
	public static final int lastNameInput = id.lastNameInput;
	public static final int lastNameLayout = id.lastNameLayout;
	public static final int layoutLoadingAmetller = id.layoutLoadingAmetller;
	public static final int layoutNews = id.layoutNews;
	public static final int layoutPromotion = id.layoutPromotion;
	public static final int low_rating_product_content = id.low_rating_product_content;
	public static final int moreOptionsList = id.moreOptionsList;
	public static final int nameInput = id.nameInput;
	public static final int nameLayout = id.nameLayout;
	public static final int newsDescription = id.newsDescription;
	public static final int newsSource = id.newsSource;
	public static final int nifInput = id.nifInput;
	public static final int nifLayout = id.nifLayout;
	public static final int open_web_button = id.open_web_button;
	public static final int pendingSelector = id.pendingSelector;
	public static final int phoneInput = id.phoneInput;
	public static final int phoneLayout = id.phoneLayout;
	public static final int phonePrefixSelector = id.phonePrefixSelector;
	/**
	 * products_recycler_view and productsRecyclerView differ only in spelling style, yet read two
	 * different R.id entries. Only the one present in the inflated layout finds a view.
	 */
	public static final int products_recycler_view = id.products_recycler_view;
	public static final int productsRecyclerView = id.productsRecyclerView;
	public static final int progressBar = id.progressBar;
	public static final int promotionDescription = id.promotionDescription;
	public static final int promotionName = id.promotionName;
	public static final int promotionSticker = id.promotionSticker;
	public static final int recycler_available_coupons = id.recycler_available_coupons;
	public static final int recycler_redeemed_coupons = id.recycler_redeemed_coupons;
	public static final int recyclerNotifications = id.recyclerNotifications;
	public static final int recyclerPromos = id.recyclerPromos;
	public static final int recyclerServices = id.recyclerServices;
	public static final int recyclerViewCoupons = id.recyclerViewCoupons;
	public static final int recyclerViewQuickAccess = id.recyclerViewQuickAccess;
	public static final int removeButton = id.removeButton;
	public static final int rootLayout = id.rootLayout;
	public static final int rvTickets = id.rvTickets;
	public static final int saveButton = id.saveButton;
	public static final int scroll_content = id.scroll_content;
	/**
	 * This reads id.scrollView. The short name i2 reads id.scrollDialog, and scroll_content reads
	 * another entry, so the three are not interchangeable.
	 */
	public static final int scrollView = id.scrollView;
	public static final int searchArea = id.searchArea;
	public static final int searchBar = id.searchBar;
	public static final int searchBarWhiteBackground = id.searchBarWhiteBackground;
	public static final int separatorBottom = id.separatorBottom;
	public static final int separatorTop = id.separatorTop;
	public static final int shopsList = id.shopsList;
	public static final int stickerDescription = id.stickerDescription;
	/**
	 * The three switches, their three dividers and view_no_print_option each read their own R.id
	 * entry. Hiding or showing a switch together with its divider takes two separate lookups.
	 */
	public static final int switch_no_print = id.switch_no_print;
	public static final int switch_no_tickets_in_paper = id.switch_no_tickets_in_paper;
	public static final int switch_tickets_by_email = id.switch_tickets_by_email;
	public static final int text_coupon_qr_section = id.text_coupon_qr_section;
	public static final int text_coupons_description = id.text_coupons_description;
	public static final int text_ean_code = id.text_ean_code;
	public static final int text_empty_coupons = id.text_empty_coupons;
	public static final int text_fiscal_id = id.text_fiscal_id;
	/**
	 * text_name and textName read two different R.id entries despite the similar names.
	 */
	public static final int text_name = id.text_name;
	public static final int text_no_more_coupons = id.text_no_more_coupons;
	public static final int text_profile_card = id.text_profile_card;
	public static final int textCreateProfile = id.textCreateProfile;
	public static final int textDate = id.textDate;
	/**
	 * Reads the same R.id entry as the short name F2.
	 */
	public static final int textDescription = id.textDescription;
	/**
	 * Reads the same R.id entry as the short name I2.
	 */
	public static final int textDistance = id.textDistance;
	public static final int textEmptyMessage = id.textEmptyMessage;
	/**
	 * Reads the same R.id entry as the short name a3.
	 */
	public static final int textError = id.textError;
	public static final int textFirstName = id.textFirstName;
	public static final int textInfo = id.textInfo;
	public static final int textName = id.textName;
	public static final int textNewsSubTitle = id.textNewsSubTitle;
	public static final int textNewsTitle = id.textNewsTitle;
	public static final int textNotificationCount = id.textNotificationCount;
	/**
	 * Reads the same R.id entry as the short name d3. The shop address label read by x2 has no
	 * named field here.
	 */
	public static final int textPhone = id.textPhone;
	public static final int textPoints = id.textPoints;
	public static final int textProductName = id.textProductName;
	public static final int textProfileMessage = id.textProfileMessage;
	public static final int textRetry = id.textRetry;
	public static final int textSavings = id.textSavings;
	public static final int textShopName = id.textShopName;
	public static final int textShopsListHeader = id.textShopsListHeader;
	/**
	 * Reads the same R.id entry as the short name x3.
	 */
	public static final int textTitle = id.textTitle;
	public static final int textTitleServices = id.textTitleServices;
	public static final int textUserName = id.textUserName;
	public static final int textViewAll = id.textViewAll;
	public static final int textViewAllNews = id.textViewAllNews;
	public static final int textViewAllPromotions = id.textViewAllPromotions;
	/**
	 * ticketsButton, rvTickets, viewTickets and idTicketsList each read a distinct R.id entry, so
	 * a ticket list lookup has to use the one its layout declares.
	 */
	public static final int ticketsButton = id.ticketsButton;
	public static final int toBuyCountText = id.toBuyCountText;
	public static final int toggleFilter = id.toggleFilter;
	public static final int toolbar = id.toolbar;
	public static final int tutorialBackground = id.tutorialBackground;
	public static final int tvCoupon = id.tvCoupon;
	public static final int tvDate = id.tvDate;
	public static final int tvNoTickets = id.tvNoTickets;
	public static final int tvPoints = id.tvPoints;
	public static final int tvPurchasesTitle = id.tvPurchasesTitle;
	public static final int tvSessionErrorMessage = id.tvSessionErrorMessage;
	public static final int tvSessionErrorTitle = id.tvSessionErrorTitle;
	public static final int tvSteps = id.tvSteps;
	public static final int tvTotalSaved = id.tvTotalSaved;
	public static final int view_action_buttons_overlay = id.view_action_buttons_overlay;
	public static final int view_coupons_info_divider = id.view_coupons_info_divider;
	/**
	 * view_loading, layoutLoadingAmetller and progressBar are three separate R.id entries; showing
	 * a loading state through one does not affect the others.
	 */
	public static final int view_loading = id.view_loading;
	public static final int view_no_print_option = id.view_no_print_option;
	public static final int viewCannotActivateMoreCoupons = id.viewCannotActivateMoreCoupons;
	public static final int viewCoupon = id.viewCoupon;
	public static final int viewEmptyNotificationsList = id.viewEmptyNotificationsList;
	public static final int viewPurchasesInfo = id.viewPurchasesInfo;
	public static final int viewSessionError = id.viewSessionError;
	public static final int viewTickets = id.viewTickets;
	/**
	 * webView and webview differ only in case. Java treats them as distinct fields, and each reads
	 * its own R.id entry, so the one used must match the id in the inflated layout, or the lookup
	 * finds nothing.
	 */
	public static final int webView = id.webView;
	public static final int webview = id.webview;

	// Short names, by the view each use site works on
	/** No-rating error label of view_rating_product (ProductRatingDialog). */
	public static final int a3 = id.textError;
	/** Content container of the shared bottom sheet. */
	public static final int d0 = id.frameContainer;
	/** Shop phone, dialog_bottomsheet_favourite_shop_summary (FavouriteShopDialog). */
	public static final int d3 = id.textPhone;
	/** Shop image, dialog_bottomsheet_favourite_shop_summary (FavouriteShopDialog). */
	public static final int F0 = id.imageShop;
	/** Description text of the shared bottom sheet (FavouriteShopDialog, ProductRatingDialog). */
	public static final int F2 = id.textDescription;
	/** Shop distance, dialog_bottomsheet_favourite_shop_summary (FavouriteShopDialog). */
	public static final int I2 = id.textDistance;
	/** Scroll view at the root of dialog_bottomsheet_amettler (ProductRatingDialog). */
	public static final int i2 = id.scrollDialog;
	/** Accept button of the bottom sheets. */
	public static final int j = id.buttonAccept;
	/** Icon background of the shared bottom sheet. */
	public static final int J0 = id.imageWhiteBackground;
	/** Cancel button of the shared bottom sheet. */
	public static final int p = id.buttonCancel;
	/** Comment field of view_rating_product (ProductRatingDialog). */
	public static final int R = id.inputComment;
	/** Icon of the shared bottom sheet. */
	public static final int s0 = id.image;
	/** Shop address, dialog_bottomsheet_favourite_shop_summary (FavouriteShopDialog). */
	public static final int x2 = id.textAddress;
	/** Title of the shared bottom sheet. */
	public static final int x3 = id.textTitle;

}
