/*
 * Collects the InfiniBand module's constants in one interface: mode and probe labels,
 * differential-voltage states, test point names TP1 to TP10, folder and limit-file paths,
 * compliance pattern settings and rise/fall reference-level percentages. Most folder paths join
 * Constants.APP_MODULE_DIR or Constants.APP_ROOT_DATA_DIR with Constants.SEPARATOR and INFINIBAND,
 * so they follow whatever those shared values hold. The limits folder is instead built from a
 * fixed drive and fixed directory names. The two full limit-file paths add the 6K or 7K file name
 * to that folder.
 */
package tek.apps.dso.sda.InfiniBand.interfaces;

import tek.apps.dso.sda.interfaces.Constants;

public interface IBConstants {

	public static final String IB_MODE_DRIVER   = "Driver";
	public static final String IB_MODE_RECEIVER = "Receiver";
	public static final String IB_MODE_CABLE    = "Cable Assembly";

	public static final String IB_PROBE_DIFF = "Differential";
	public static final String IB_PROBE_SE   = "Single Ended";

	public static final String IB_DIFF_VOLT_DISABLE = "Disable";
	public static final String IB_DIFF_VOLT_STANDBY = "Stand By";
	public static final String IB_DIFF_VOLT_DRIVING = "Driving";
	
	public static final String INFINIBAND = "InfiniBand";
	public static final String TP1 = "TP1";
	public static final String TP2 = "TP2";
	public static final String TP3 = "TP3";
	public static final String TP4 = "TP4";
	public static final String TP5 = "TP5";
	public static final String TP6 = "TP6";
	public static final String TP7 = "TP7";
	public static final String TP8 = "TP8";
	public static final String TP9 = "TP9";
	public static final String TP10= "TP10";

	
    /**
     * Resolves to the module directory, a separator, then "InfiniBand". IB_SETUP_FOLDER and
     * IB_DATA_FOLDER extend this value with "setup" and "data".
     */
    public static final String IB_MODULE_FOLDER = Constants.APP_MODULE_DIR + Constants.SEPARATOR + INFINIBAND;
    public static final String IB_MODULE_DATA_FOLDER = Constants.APP_ROOT_DATA_DIR + Constants.SEPARATOR + "modules" + Constants.SEPARATOR + INFINIBAND;
    public static final String IB_SETUP_FOLDER = IB_MODULE_FOLDER + Constants.SEPARATOR + "setup";
    public static final String IB_DATA_FOLDER = IB_MODULE_FOLDER + Constants.SEPARATOR + "data";

    //C:\TekApplications\tdsrt-eye\modules\InfiniBand\limits
    public static final String IB_LIMITS_FOLDER = "C:" + Constants.SEPARATOR + "TekApplications" + Constants.SEPARATOR + "tdsrt-eye" 
    			+ Constants.SEPARATOR + "modules" + Constants.SEPARATOR + INFINIBAND + Constants.SEPARATOR + "limits";
    
    public static final String IB_LIMITS_6K_FILENAME = "InfiniBand-6K.lim";
    public static final String IB_LIMITS_7K_FILENAME = "InfiniBand-7K.lim";
    
    /**
     * Joins the fixed limits folder, a separator and the 6K file name; the 7K path on the next
     * line uses the same pattern.
     */
    public static final String IB_LIMITS_6K_FULLPATH_FILENAME = IB_LIMITS_FOLDER + Constants.SEPARATOR + IB_LIMITS_6K_FILENAME;
    public static final String IB_LIMITS_7K_FULLPATH_FILENAME = IB_LIMITS_FOLDER + Constants.SEPARATOR + IB_LIMITS_7K_FILENAME;
    
    //Compliance Patterns
    public static final String PATTERN_TYPE_CJTPAT = "CJTPAT";
    public static final String PATTERN_TYPE_B2BTS1 = "B2BTS1";
    /**
     * Each length is paired by name with a pattern type above: 2640 goes with CJTPAT and 320 with
     * B2BTS1.
     */
    public static final int    PATTERN_LEN_CJTPAT  = 2640;
    public static final int    PATTERN_LEN_B2BTS1  = 320;

    //Fall Reference Levels
    public static final int FALL_HIGH_PERCENT    = 80;
    public static final int FALL_MID_PERCENT     = 50;
    public static final int FALL_LOW_PERCENT     = 20;

    //Rise Reference Levels
    public static final int RISE_HIGH_PERCENT     = 80;
    public static final int RISE_MID_PERCENT      = 50;
    public static final int RISE_LOW_PERCENT      = 20;
    public static final int HISTERESIS_PERCENT    = 3;

    public static final String MYTEST_FILENAME = "MyTest.ini";
    /**
     * Builds the same path as IB_SETUP_FOLDER from the same parts spelled out again, so editing
     * one does not change the other.
     */
    public static final String MYTEST_DIRECTORY = Constants.APP_MODULE_DIR + Constants.SEPARATOR + INFINIBAND + Constants.SEPARATOR + "setup";
}
