/*
 * Acts as the InfiniBand module of the SDA application. One shared instance connects the module's
 * models (inputs, settings, limits, plots, reference levels) to the framework, registers its
 * measurement algorithms, and serializes configuration and results for the report generator.
 * Report output starts at fillModuleDataToByteStream, which writes configuration records, then a
 * summary-plot record that may first run a MATLAB plot command, then detail records for the tests
 * of the current test mode. Records are written through ByteBreaker into one ByteArrayOutputStream
 * as a short FID, a status byte and a string, so the order of calls fixes the order of the stream.
 * Detail records come from updateDetailResults, which runs updateLimitsColumn and then either the
 * zero-population writer or the normal statistics writer.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JMenu;

import tek.apps.dso.proxies.ScopeProxyRegistry;
import tek.apps.dso.sda.InfiniBand.interfaces.IBConstants;
import tek.apps.dso.sda.InfiniBand.meas.IbaAcCommonModeAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaDataTIEAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaDcCommonModeAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaDeterministicJitterAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaDifferentialVoltageAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaEyeHeightAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaEyeHeightNonTranbitAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaEyeHeightTranbitAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaEyeOpenAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaEyeWidthAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaFallTimeAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaJitterAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaRiseTimeAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaTotalJitterAlgorithm;
import tek.apps.dso.sda.InfiniBand.meas.IbaUnitIntervalAlgorithm;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsDetailPanel;
import tek.apps.dso.sda.InfiniBand.ui.results.ResultsSummaryPanel;
import tek.apps.dso.sda.SDAApp;
import tek.apps.dso.sda.interfaces.AnalysisMeasParamsInterface;
import tek.apps.dso.sda.interfaces.Constants;
import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.LimitsInterface;
import tek.apps.dso.sda.interfaces.MeasurementLimitsInterface;
import tek.apps.dso.sda.interfaces.ModuleSettingsInterface;
import tek.apps.dso.sda.interfaces.PlotsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.interfaces.ResultsInterface;
import tek.apps.dso.sda.meas.AlgorithmSelectionInterface;
import tek.apps.dso.sda.meas.SdaAlgorithm;
import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.model.AbstractModule;
import tek.apps.dso.sda.model.ResultsFormatModel;
import tek.apps.dso.sda.rg.ByteBreaker;
import tek.apps.dso.sda.ui.master.SDAMasterPanel;
import tek.apps.dso.sda.util.MatlabEventQueue;
import tek.dso.meas.MeasurementAlgorithm;
import tek.swing.support.HelpLauncher;
import tek.swing.support.ScopeInfo;
import tek.util.DigitLimitedNumberFormatter;

import tekjava2matlab.TekJava2MATLAB;

	/**
	 * Reached only through getInstance. The private constructor builds the save/recall list once,
	 * and many getters return what another class's static accessor gives rather than a field of
	 * this object.
	 */
	public class InfiniBandModule extends AbstractModule {
		
		/**
		 * Created lazily by getInstance. Because getInstance is synchronized and static, two
		 * threads asking at once cannot build two instances.
		 */
		private static InfiniBandModule infiniBandModule = null;
		/**
		 * Holds the objects that take part in save and recall, in the order initialize adds them.
		 */
		private Vector saveRecallList = null;
		private DigitLimitedNumberFormatter digitFormatter = null;
		/**
		 * Starts empty and changes only through setModuleName. sendModuleNameToRG writes whatever
		 * it holds at that moment.
		 */
		private String moduleName = "";
		private File directory = null;
		public static final String MODULE_VERSION_PROPERTY = "infiniband.version";
		 /**
		  * MATLAB expression evaluated by domatlabActivites to produce the summary report plot.
		  */
		 private static final String plotCommand = "plotSDA('report','InfiniBand')";
		 /**
		  * Passed to the hardware accountant in isModulePermanent and returned by getAppNumber.
		  */
		 public static final int APP_NUMBER = 56;
		 /**
		  * Caches the result of the permanence check. Once it is true, isModulePermanent never
		  * queries again.
		  */
		 private boolean modulePermanent = false;
		 /**
		  * Stays true until loadDefaults completes a default recall without throwing.
		  */
		 private boolean initialLoad = true;
		 private boolean refLevelAutosetRequired = false;
		
		/**
		 * Built on first use by getAlgorithmList and reused afterwards, so addAlgorithms and
		 * removeAlgorithms work on the same algorithm objects.
		 */
		private ArrayList algorithmList = null;
		
		/**
		 * Status bytes follow each FID. ByteArrayOutputStream.write keeps only the low eight bits
		 * of its argument, so the invalid value reaches the stream as 0xFF.
		 */
		private byte status_Valid = 1;
		private byte status_Invalid = -1;
		/**
		 * Filler written together with the invalid status, so a record still carries a string
		 * after its status byte.
		 */
		private String garbageString = "Garbage String";
		/**
		 * Placeholder text for cells with no value, such as statistics without limits or rows with
		 * zero population.
		 */
		private String DASH = " ~ ";
		//Default FID value to Report Generator
		private short[] IBAFidList = {1,2,3,4,5,6,7,8,9,10,11,12,13,14,15};
		
		/**
		 * FID of the summary eye diagram record written by fillSummaryPlotImageToRG.
		 */
		private short IBAEyeDiagram = 16;
		
		/**
		 * The detail FID lists are read by position in groups of four per statistic row r: index
		 * 4r is the current cell, 4r+1 the all cell, 4r+2 the limits cell and 4r+3 the status
		 * cell. Eye height lists add eight mask entries at positions 24 to 31.
		 */
		private short[] DriverEyeHeightFidList = {17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,
										 35,36,37,38,39,40,741,742,743,744,745,746,747,748};
		
		private short[] DriverEyeHeightTFIDList = {41,42,43,44,45,46,47,48,49,50,51,52,53,54,55,56,57,58,
												59,60,61,62,63,64,749,750,751,752,753,754,755,756};
		
		private short[] DriverEyeHeightNTFIDList = {65,66,67,68,69,70,71,72,73,74,75,76,77,78,79,80,81,82,
													 83,84,85,86,87,88,757,758,759,760,761,762,763,764};
		
		
		/**
		 * Twenty-four entries, which covers six statistic rows of four FIDs each, with no mask
		 * fields.
		 */
		private short[] DriverRiseTimeFidList = {233,234,235,236,237,238,239,240,241,242,243,244,245,246,247,
												 248,249,250,251,252,253,254,255,256};
		
		
		private short[] DriverFallTimeFidList = {717,718,719,720,721,722,723,724,725,726,727,728,729,730,731,
												 732,733,734,735,736,737,738,739,740};
		
		private short[] DriverDeterministicJitterFidList = {261,262,263,264,265,266,267,268,269,270,271,272,273,
															274,275,276,277,278,279,280,281,282,283,284};
		
		
		
		private short[] DriverTotalJitterFIDList = {285,286,287,288,289,290,291,292,293,294,295,296,297,298,
													299,300,301,302,303,304,305,306,307,308};
		
		
		
		/**
		 * Read strictly by position, so the order written here, not numeric order, decides which
		 * FID receives which cell.
		 */
		private short[] DriverJitterEyeOpenFIDList = {781,782,783,784,785,786,787,788,789,790,791,792,797,798,
													  799,800,793,794,795,796,801,802,803,804};
		
		private short[] DriverUnitIntervalFidList = {309,310,311,312,313,314,315,316,317,318,319,320,321,322,
													 323,324,325,326,327,328,329,330,331,332};
		
		private short[] DriverDifferentialVoltageFidList = {333,334,335,336,337,338,339,340,341,342,343,344,345,
															346,347,348,349,350,351,352,353,354,355,356};
		
		
		private short[] DriverCMVoltageFidList = {357,358,359,360,361,362,363,364,365,366,367,368,369,370,371,
												 372,373,374,375,376,377,378,379,380};
		
		private short[] DriverACCMVoltageFidList = {381,382,383,384,385,386,387,388,389,390,391,392,393,394,
												 395,396,397,398,399,400,401,402,403,404};
		
		
		
		/**
		 * Receiver and cable eye height lists also carry the eight mask entries at positions 24 to
		 * 31, because updateDetailResults reads them for any algorithm named Eye Height.
		 */
		private short[] ReceiverEyeHeightFidList = {405,406,407,408,409,410,411,412,413,414,415,416,417,418,
													419,420,421,422,423,424,425,426,427,428,765,766,767,768,769,770,771,772};
		
		private short[] ReceiverDifferentialVoltageFidList = {477,478,479,480,481,482,483,484,485,486,487,488,
										    489,490,491,492,493,494,495,496,497,498,499,500};
		
		private short[] ReceiverCMVoltageFidList = {501,502,503,504,505,506,507,508,509,510,511,512,513,514,
										   515,516,517,518,519,520,521,522,523,524};
		
		private short[] ReceiverDeterministicJitterFidList = {525,526,527,528,529,530,531,532,533,534,535,536,
												  537,538,539,540,541,542,543,544,545,546,547,548}; 
		
		private short[] ReceiverTotalJitterFIDList = {549,550,551,552,553,554,555,556,557,558,559,560,561,562,
											   563,564,565,566,567,568,569,570,571,572};
		
		private short[] ReceiverJitterEyeOpenFIDList = {573,574,575,576,577,578,579,580,581,582,583,584,585,586,
											   587,588,589,590,591,592,593,594,595,596}; 
		
		private short[] CableEyeHeightFidList = {597,598,599,600,601,602,603,604,605,606,607,608,609,610,611,
										  612,613,614,615,616,617,618,619,620,773,774,775,776,777,778,779,780};
		
		private short[] CableEyeWidthFidList = {669,670,671,672,673,674,675,676,677,678,679,680,681,682,683,
										 684,685,686,687,688,689,690,691,692};
		
		private short[] CableJitterFidList = {693,694,695,696,697,698,699,700,701,702,703,704,705,706,707,
										 708,709,710,711,712,713,714,715,716};
		
		//	 variables used in make string formatting part
		private static final String BIGPAD = "      ---      ";
		 /**
		  * Empty, so PADLENGTH is 0 and setLength(PADLENGTH) in updateTableStatsAndStatus empties
		  * the buffers.
		  */
		 private static final String PAD = "";
		 private static final int PADLENGTH = PAD.length();
		 private static final String BLANK = "";
		 private static final String SPACE = " ";
		 private static final String DELIM = ",";
		 private static final String PASS = "PASS";
		 private static final String FAIL = "FAIL";
		 private static final String ZERO = "0";
		 /**
		  * Text written by getCellStrForDouble for any value whose magnitude is below 1e-100.
		  */
		 private final String DOUBLEZERO = " 0.0000";
		
		/** algorithm **/
		private SdaAlgorithm algo = null;
		
		
		
		
		/**
		 * This is private InfiniBandModule constructor method, must not be used directly
		 */
		
		private InfiniBandModule() {
			
			// Builds the save/recall list during construction, so the list exists before
			// getInstance returns.
			initialize();
		}

		/**
		 * Initializes all fields
		 */
		private void initialize(){
			
			try {
				// Assigned to the field directly. If a later add throws, the field keeps the
				// elements added up to that point, and the catch only prints the trace.
				saveRecallList = new Vector();
				saveRecallList.addElement(SdaMeasurement.getInstance());
				saveRecallList.addElement(ModuleSettingsModel.getInstance()); 
				saveRecallList.addElement(IBATestPointModel.getIBATestPointModel());
				saveRecallList.addElement(InputsModel.getInstance());
			saveRecallList.addElement(IbaMeasParamsModel.getInstance())	;
				saveRecallList.addElement(SDAApp.getApplication().getSdaSequencer());
				saveRecallList.addElement(SDAApp.getApplication().getReportInterface());
                saveRecallList.addElement(IbaPlotModel.getInstance());
                
				setSaveRecallList(saveRecallList);
				// Called only so the reference levels singleton is created now. The returned
				// instance is not kept here.
				InfiniBandRefLevelsModel.getInstance();				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		
		
		/**
		 * Creates and returns an instance of this class or previously created
		 * @return	a reference to InfiniBandModule object
		 */

		public synchronized static InfiniBandModule getInstance(){
			if (null == infiniBandModule) {
				infiniBandModule = new InfiniBandModule();
			}
			
			return infiniBandModule;
		}
		
		/** 
		 * Get module name
		 * @return moduleName
		 */
		public String getModuleName() {
			return moduleName;
		}
		
		private void fillConfigDataToRG(ByteArrayOutputStream byteArrayOut){
			
			try { 
			// Walks the FIDs in array order and writes one record per FID. An IOException leaves
			// the loop, so later FIDs are not written.
			for ( int i = 0; i < IBAFidList.length; i++){
				ByteBreaker.getByteBreaker().writeShortToByteStream(IBAFidList[i],byteArrayOut);
				// Each case writes its status byte before its string, which lets the reader tell
				// real values from filler.
				switch(IBAFidList[i]){
				case 1:
					// scope model  1
					byteArrayOut.write(status_Valid);
					// Scope model, firmware version and serial number come from ScopeInfo and are
					// always marked valid.
					ByteBreaker.getByteBreaker().writeStringToByteStream(ScopeInfo.getScopeInfo().getScopeModel(),byteArrayOut);
					break;
				case 2:
					// firmware version of scope 2
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ScopeInfo.getScopeInfo().getFirmwareVersion(),byteArrayOut);
					break;
				case 3:
					// Scope serial number
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ScopeInfo.getScopeInfo().getScopeSerialNumber(),byteArrayOut);
					break;
				case 4:
					// Module version
					byteArrayOut.write(status_Valid);
					// Writes the module version from the inherited getVersion, always with valid
					// status.
					ByteBreaker.getByteBreaker().writeStringToByteStream(getVersion(),byteArrayOut);
					break;
				case 5:
					// Probe type selection
					byteArrayOut.write(status_Valid);
					// FIDs 5 to 8 and FID 15 copy ModuleSettingsModel values with valid status,
					// whatever those values hold.
					ByteBreaker.getByteBreaker().writeStringToByteStream(ModuleSettingsModel.getInstance().getProbeType(),byteArrayOut);
					break;
				case 6:
					// Test Mode selection
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ModuleSettingsModel.getInstance().getTestMode(),byteArrayOut);
					break;
				case 7:
					//	 Device ID
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ModuleSettingsModel.getInstance().getDeviceId(),byteArrayOut);
					break;
				case 8:
					// Device Description
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ModuleSettingsModel.getInstance().getDeviceDescription(),byteArrayOut);
					break;
				case 9:
					// Differential Source type selection
					if(ModuleSettingsModel.getInstance().getProbeType().equals("Differential")){
						if((getInputsInterface().getSourceType()) != null){
							byteArrayOut.write(status_Valid);
							ByteBreaker.getByteBreaker().writeStringToByteStream(getInputsInterface().getSourceType(),byteArrayOut);
						}else{
							byteArrayOut.write(status_Invalid);
							ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
						}
						
					}else{
						byteArrayOut.write(status_Invalid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
					}
					break;
				case 10:
					// Differential Filename / Differential channel
					if(ModuleSettingsModel.getInstance().getProbeType().equals("Differential")){
						// Status is valid for any differential setup. The string is the live
						// channel, the file name, or filler for any other source type.
						byteArrayOut.write(status_Valid);
						if((getInputsInterface().getSourceType()).equals("Live")){
							ByteBreaker.getByteBreaker().writeStringToByteStream(getInputsInterface().getDifferentialChannelSource(),byteArrayOut);
						}else if((getInputsInterface().getSourceType()).equals("File")){
							ByteBreaker.getByteBreaker().writeStringToByteStream(getInputsInterface().getDifferentialFileName(),byteArrayOut);
						}else{
							ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
						}
						
					}else{
						byteArrayOut.write(status_Invalid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
					}
					break;
				case 11:
					// Single Ended source type
					if(ModuleSettingsModel.getInstance().getProbeType().equals("Single Ended")){
						byteArrayOut.write(status_Valid);
						if((getInputsInterface().getSourceType()) != null){
							ByteBreaker.getByteBreaker().writeStringToByteStream(getInputsInterface().getSourceType(),byteArrayOut);
						}else{
							ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
						}
					}else{
						byteArrayOut.write(status_Invalid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
					}
					break;
				case 12:
					// Single Ended D+ Filename / Channel
					if(ModuleSettingsModel.getInstance().getProbeType().equals("Single Ended")){
						byteArrayOut.write(status_Valid);
						// Live and Ref sources share the combined source array, whose element 0 is
						// written for D+. File sources use the D+ file name instead, with filler
						// when it is null.
						if(((getInputsInterface().getSourceType()).equals("Live")) || ((getInputsInterface().getSourceType()).equals("Ref"))){
							String[] dplus_dminus = getInputsInterface().getDPlusMinusSrcArrayForCombinedSource();
							if((dplus_dminus[0]) != null){
								ByteBreaker.getByteBreaker().writeStringToByteStream(dplus_dminus[0],byteArrayOut);
							}else{
								ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
							}
							
						}else if((getInputsInterface().getSourceType()).equals("File")){
							String dPlusFileName = getInputsInterface().getDPlusFileName();
							if (dPlusFileName != null) {
								ByteBreaker.getByteBreaker().writeStringToByteStream(dPlusFileName,byteArrayOut);
							}else{
								ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
							}
						}
					}else{
						byteArrayOut.write(status_Invalid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
					}
					break;				
				case 13:
					// Single Ended D- Filename / Channel
					if(ModuleSettingsModel.getInstance().getProbeType().equals("Single Ended")){
						byteArrayOut.write(status_Valid);
						// Same branching as FID 12, but using element 1 of the combined array and
						// the D- file name.
						if(((getInputsInterface().getSourceType()).equals("Live")) || ((getInputsInterface().getSourceType()).equals("Ref"))){
							String[] dplus_dminus = getInputsInterface().getDPlusMinusSrcArrayForCombinedSource();
							if((dplus_dminus[1]) != null){
								ByteBreaker.getByteBreaker().writeStringToByteStream(dplus_dminus[1],byteArrayOut);
							}else{
								ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
							}
						}else if((getInputsInterface().getSourceType()).equals("File")){
							String dMinusFileName = getInputsInterface().getDMinusFileName();
							if (dMinusFileName != null) {
								ByteBreaker.getByteBreaker().writeStringToByteStream(dMinusFileName,byteArrayOut);
							}
								else{
								ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
							}
						}
					}else{
						byteArrayOut.write(status_Invalid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(garbageString,byteArrayOut);
					}
					break;				
				
				case 14:
					 // Test points
					byteArrayOut.write(status_Valid);
					// Reads the test point through the singleton's IBATestPointModel, the same
					// model updateLimitsColumn uses to build its limits key.
					ByteBreaker.getByteBreaker().writeStringToByteStream(getInstance().getTestPointModel().getTestPoint(),byteArrayOut);
					break;
				case 15:
					// Differential voltage mode
					
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ModuleSettingsModel.getInstance().getDiffVoltageMode(),byteArrayOut);
					break;
				default:
					// Reached only when IBAFidList contains an FID with no matching case. Such an
					// FID has been written with no status byte or string after it.
					System.out.println("This Should not be printed");
					System.out.println("Error in InfiniBand FID's - FID - " + IBAFidList[i]);
				}
			}
			}catch(IOException ie){
					System.out.println("This Should not be printed");
					System.out.println("IO Exception in IBA Fid's");
			}
			
		}
		
		public void fillModuleDataToByteStream(ByteArrayOutputStream byteArrayOut){
			// Active algorithms are read once here and passed to the mode-specific writer, which
			// checks each test against this list.
			List actlAlgoList = SdaMeasurement.getInstance().getActiveAlgorithms();
			try {
				// Deletes any Summary.jpg left from an earlier report before the plot step can run
				// again.
				File file = new File("C:\\TekApplications\\tdsrt-eye\\images\\InfiniBand\\Summary.jpg");
				if (file.exists()) {
					file.delete();
				}
				
				
				// Records are written in this order: configuration, then the summary plot record,
				// then detail records for the test mode. A mode other than Driver, Receiver or
				// Cable Assembly writes no detail records.
				fillConfigDataToRG(byteArrayOut);
				fillSummaryPlotImageToRG(byteArrayOut);
				if((ModuleSettingsModel.getInstance().getTestMode().equals("Driver"))){
					fillDriverTestsToRG(byteArrayOut,actlAlgoList);
				}else if (ModuleSettingsModel.getInstance().getTestMode().equals("Receiver")){
					fillReceiverTestsToRG(byteArrayOut,actlAlgoList);
				}else if(ModuleSettingsModel.getInstance().getTestMode().equals("Cable Assembly")){
					fillCableTestsToRG(byteArrayOut,actlAlgoList);
				}
			} catch (IOException e) {
			}
		}
		
		/**
		 * Set module name
		 * @param moduleName
		 */
		public void setModuleName(String moduleName) {
			this.moduleName = moduleName;
		}
		
		/**
		 * Always returns the InfiniBand reference levels singleton. The setter below ignores its
		 * argument, as setInputsModel does.
		 */
		public RefLevelsInterface getRefLevelsModel() {
			return InfiniBandRefLevelsModel.getInstance();
		}
		
		public void setRefLevelsModel(RefLevelsInterface levelsInterface) {
		}
		
		/**
		 * Get inputs model
		 * @return	inputs model
		 */
		public InputsInterface getInputsModel() {
			return InputsModel.getInstance();
		}
		
		/**
		 * Set inputs model
		 * @param inputsInterface	inputs model
		 */
		public void setInputsModel(InputsInterface inputsInterface) {
		}
		
		/**
		 * Get save/recall objects list
		 * @return	save/recall objects 
		 */
		public Vector getSaveRecallList() {
			// Returns the field itself, not a copy, so callers that change the Vector change the
			// module's list.
			return saveRecallList;
		}
		
		/**
		 * Set save/recall objects list
		 * @param saveRecallList	save/recall objects 
		 */
		public void setSaveRecallList(Vector saveRecallList) {
			// Replaces the list. initialize calls this with the same Vector it has just filled.
			this.saveRecallList = saveRecallList;
		}
		
		/**
		 * Gets InputsInterface instance for this module
		 * @return InputsInterface instance for this module
		 */
		public InputsInterface getInputsInterface (){
			return InputsModel.getInstance();	
		}
		
		/**
		 * Gets MeasurementLimitsInterface instance for this module
		 * @return MeasurementLimitsInterface instance for this module
		 */
		public MeasurementLimitsInterface getMeasurementLimitsInterface (){
			return MeasurementsLimits.getMeasurementsLimits();	
		}
		
		/**
		 * Gets AnalysisMeasParamsInterface instance for this module
		 * @return AnalysisMeasParamsInterface instance for this module
		 */
		public synchronized AnalysisMeasParamsInterface getMeasParamsInterface(){
			// Like the other interface getters, returns a shared instance, so repeated calls see
			// the same state.
			return IbaMeasParamsModel.getInstance();	
		}
		
		/**
		 * Gets LimitsInterface instance for this module
		 * @return LimitsInterface instance for this module
		 */
		public synchronized LimitsInterface getLimitsInterface(){
			return LimitsData.getLimitsData(); 	
		}
		
		/**
		 * Gets ModuleSettingsInterface instance for this module
		 * @return ModuleSettingsInterface instance for this module
		 */
		public synchronized ModuleSettingsInterface getModuleSettingsInterface(){
			return ModuleSettingsModel.getInstance();
		}

	/**
		 * Gets PlotsInterface instance for this module
		 * @return PlotsInterface instance for this module
		 */
		public synchronized PlotsInterface getPlotInterface(){
			return IbaPlotModel.getInstance();
		}
		
		/**
		 * Get directory for module
		 * @return directory
		 */
		public File getDirectory() {
			// Null until setDirectory is called. This class never sets it itself.
			return directory;
		}

		/**
		 * Set directory for module
		 * @param directory	directory to set
		 */
		public void setDirectory(File directory) {
			this.directory = directory;
		}
		
		protected Properties getVersionProperties()
        {
            // versionProperties is inherited and loaded on the first call. If loading throws, it
            // stays null and the next call tries again.
            if (null == versionProperties) {
                try {
                	versionProperties = getVersionProperties(MODULE_VERSION_PROPERTY);
                } catch (Throwable e) {
                    System.err.println(getClass().getName() + ".getVersionProperties():  unable to load \"version.ini\" file");
                }
            }

            return versionProperties;
        }

        /**
         * Implemented for AbstractModel, provides the name of properties file of 
         * the module.
         * @return the name of properties file.
         */
        public String getVersionPropertyName() {
            // The key that getVersionProperties loads the version properties under.
            return MODULE_VERSION_PROPERTY;
        }
		
		/**
		 * Adds all available for this module algorithms to measurement
		 * 
		 * @param measurement
		 *            Measurement object
		 */
		public void addAlgorithms(SdaMeasurement measurement) {
			try {
				// getAlgorithmList returns its cached list after the first call, so the
				// measurement passed here matters only the first time.
				ArrayList algorithmList = getAlgorithmList(measurement);
				AlgorithmSelectionInterface asi = SdaMeasurement.getSelectionInstance();
				ListIterator li = algorithmList.listIterator();
				MeasurementAlgorithm ma = null;
				while (li.hasNext()) {
					ma = (MeasurementAlgorithm) li.next();
					asi.addAlgorithm(ma);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Removes all available for this module algorithms from measurement
		 * 
		 * @param measurement
		 *            Measurement object
		 */
		public void removeAlgorithms(SdaMeasurement measurement) {
			try {
				ArrayList algorithmList = getAlgorithmList(measurement);
				AlgorithmSelectionInterface asi = SdaMeasurement.getSelectionInstance();
				ListIterator li = algorithmList.listIterator();
				MeasurementAlgorithm ma = null;
				while (li.hasNext()) {
					ma = (MeasurementAlgorithm) li.next();
					// Removes the same instances addAlgorithms registered, because both methods
					// read one cached list.
					asi.removeAlgorithm(ma);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Creates a list of algorithms for this module
		 * 
		 * @param measurement
		 *            SdaMeasurement object
		 * @return list of algorithms
		 */
		private ArrayList getAlgorithmList(SdaMeasurement measurement) {
		    // Built once, using the measurement from the first call, with fifteen algorithms in
		    // the order listed.
		    if (null == algorithmList) {
		        algorithmList = new ArrayList();

		        algorithmList.add(new IbaAcCommonModeAlgorithm(measurement));
		        algorithmList.add(new IbaDcCommonModeAlgorithm(measurement));
		        algorithmList.add(new IbaDifferentialVoltageAlgorithm(measurement));
		        algorithmList.add(new IbaEyeHeightAlgorithm(measurement));
		        algorithmList.add(new IbaEyeWidthAlgorithm(measurement));
		        algorithmList.add(new IbaEyeHeightNonTranbitAlgorithm(measurement)); 
		        algorithmList.add(new IbaEyeHeightTranbitAlgorithm(measurement));
		        algorithmList.add(new IbaFallTimeAlgorithm(measurement));
		        algorithmList.add(new IbaJitterAlgorithm(measurement));
		        algorithmList.add(new IbaEyeOpenAlgorithm(measurement));
		        algorithmList.add(new IbaDeterministicJitterAlgorithm(measurement));
		        algorithmList.add(new IbaTotalJitterAlgorithm(measurement));
		        algorithmList.add(new IbaRiseTimeAlgorithm(measurement));
		        algorithmList.add(new IbaUnitIntervalAlgorithm(measurement));
		        algorithmList.add(new IbaDataTIEAlgorithm(measurement));	      
		    }

		    return algorithmList;
		}
		
		public void startWinHelp(){
			
			try {
			
				// The batch file name is handed to HelpLauncher. Any exception is printed and the
				// application carries on; startPDFHelp behaves the same way.
				HelpLauncher.displayHelpWindow("StartRTEWinHelp.bat");
				
				
		
			} catch (Exception e) {
				System.err.println("Error in running StartRTEWinHelp.bat !");
				e.printStackTrace();
			}
		}
		
		
		public void startPDFHelp(){
			try {
				HelpLauncher.displayHelpWindow("StartIBPdfHelp.bat"); 
			} catch (Exception e) {
				System.err.println("Error in running StartIBPdfHelp.bat");
				e.printStackTrace();
			}	
		}

		/**
		 * Empty body: this module launches no quick start guide.
		 */
		public void startQuickStartGuide(){
		}
		private void fillDriverTestsToRG(ByteArrayOutputStream byteArrayOut,List tests) throws IOException{
			// Algorithms are found by display name in the available table. A test is written only
			// if that same object is in the active list passed in.
			Hashtable algorithms = SdaMeasurement.getInstance().getAvailableAlgorithms();
			// For example, an active Eye Height test with six statistic rows writes 6 limits, 18
			// statistic and 8 mask records, one for each of its 32 FIDs. An inactive test writes
			// nothing.
			algo = (SdaAlgorithm) algorithms.get("Eye Height");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverEyeHeightFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Eye Height Transition Bits");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverEyeHeightTFIDList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Eye Height Non-Transition Bits");      
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverEyeHeightNTFIDList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Rise Time");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverRiseTimeFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Fall Time");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverFallTimeFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Total Jitter");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverTotalJitterFIDList);
                          }
			algo = (SdaAlgorithm) algorithms.get("Deterministic Jitter");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverDeterministicJitterFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Eye Opening");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverJitterEyeOpenFIDList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Unit Interval");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverUnitIntervalFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Differential Amplitude");
                         if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverDifferentialVoltageFidList);  
                        }
			algo = (SdaAlgorithm) algorithms.get("CM Voltage");
                        if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverCMVoltageFidList);  
                        }
			algo = (SdaAlgorithm) algorithms.get("AC CM RMS Voltage");
                       if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,DriverACCMVoltageFidList);
                        }
			}
		
		private void fillReceiverTestsToRG(ByteArrayOutputStream byteArrayOut, List tests) throws IOException{
			Hashtable algorithms = SdaMeasurement.getInstance().getAvailableAlgorithms();
			// Receiver mode writes only these six tests, again in a fixed order, each with its
			// receiver FID list.
			algo = (SdaAlgorithm) algorithms.get("Eye Height");
                         if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverEyeHeightFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Differential Amplitude");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverDifferentialVoltageFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("CM Voltage");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverCMVoltageFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Deterministic Jitter");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverDeterministicJitterFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Total Jitter");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverTotalJitterFIDList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Eye Opening");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,ReceiverJitterEyeOpenFIDList);
			}
		}

		private void fillCableTestsToRG(ByteArrayOutputStream byteArrayOut, List tests) throws IOException{
			Hashtable algorithms = SdaMeasurement.getInstance().getAvailableAlgorithms();
			// Cable Assembly mode covers eye height, eye width and TIE jitter only, each with its
			// cable FID list.
			algo = (SdaAlgorithm) algorithms.get("Eye Height");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,CableEyeHeightFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("Eye Width");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,CableEyeWidthFidList);
                        }
			algo = (SdaAlgorithm) algorithms.get("TIE Jitter");
			if(tests.contains(algo)){
			updateDetailResults(algo,byteArrayOut,CableJitterFidList);
			}
		}
		
		public void sendModuleNameToRG(ByteArrayOutputStream byteArrayOut){
			try{
				// Writes only the string, with no FID or status byte in front of it.
				String moduleName = getModuleName();
				ByteBreaker.getByteBreaker().writeStringToByteStream(moduleName,byteArrayOut);
			}catch (IOException e){
			}
		}
		
		public String getDeviceID(){
			
			// The device ID lives in ModuleSettingsModel. This getter and setDeviceID only forward
			// to it.
			return ModuleSettingsModel.getInstance().getDeviceId();
		}
		public void setDeviceID(String deviceID){
			
			ModuleSettingsModel.getInstance().setDeviceId(deviceID);
		}

		public IBATestPointModel getTestPointModel(){
			return IBATestPointModel.getIBATestPointModel();
		}
		
		private void updateDetailResults(SdaAlgorithm algo,ByteArrayOutputStream byteArrayOut, short[] fidList){
			// Each detail block starts with the limits column, then writes either placeholder or
			// real statistics depending on the population.
			ResultsInterface ri = algo.getResults();
			
			updateLimitsColumn(ri, byteArrayOut,fidList);
			
			if (ri.isPopulationZero()) {
				updateTableForZeroPop(ri,byteArrayOut, fidList);
			}else{
				updateTableStatsAndStatus(ri,byteArrayOut, fidList);
			}  
			// extra eye height fields
			if((algo.getName().equals("Eye Height"))|| (algo.getName().equals("Eye Height Transition Bits"))|| (algo.getName().equals("Eye Height Non-Transition Bits"))){
				try {
					
					// Positions 26 and 27 always get DASH and position 30 always gets 0, whatever
					// the results hold.
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[26],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[27],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[30],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream("0",byteArrayOut);		
					
					String units = ri.getUnits();
					Object[] currentStats = ri.getCurrentResults();
					Object[] allStats = ri.getAllResults();
					
					
					// currentStats[6] and [7] feed the current Mask UI Count and Mask Hits fields,
					// allStats[6] and [7] the all ones. The results arrays must be at least that
					// long for these algorithms.
					String currentMaskUICount = getCellStrForObject(currentStats[6], units);
					String currentMaskHits = getCellStrForObject(currentStats[7], units);
					String allMaskUICount = getCellStrForObject(allStats[6], units);
					String allMaskHits = getCellStrForObject(allStats[7], units);
					
					
					// Mask UI counts go to positions 24 (current) and 25 (all), and mask hits go
					// to 28 (current) and 29 (all). These use this class's getCellStrForObject.
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[24],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(currentMaskUICount,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[28],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(currentMaskHits,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[25],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(allMaskUICount,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[29],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(allMaskHits,byteArrayOut);
					
					// The mask verdict at position 31 uses the all-acquisitions hit count. For
					// example, 0 or 0.0 gives PASS and 3 gives FAIL. Text that does not parse as a
					// number throws NumberFormatException, which the IOException catch does not
					// handle.
					if(Double.parseDouble(allStats[7].toString()) == 0)
					{
						ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[31],byteArrayOut);
						byteArrayOut.write(status_Valid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(PASS,byteArrayOut);
					}
					else
					{
						ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[31],byteArrayOut);
						byteArrayOut.write(status_Valid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(FAIL,byteArrayOut);
					}
				
				} catch (IOException e) {
				}
								
				
			}
			
		}
		
		private void updateLimitsColumn(ResultsInterface ri,ByteArrayOutputStream byteArrayOut, short[] fidList) {
		
			// Limits are formatted by ResultsFormatModel, not by this class's getCellStrForDouble.
			ResultsFormatModel rfm = ResultsFormatModel.getInstance();
			
			String measName = ri.getParent().getName();
			// Limits are stored under the test point name followed by the measurement name. For
			// example, test point X and measurement Eye Height give the key XEye Height.
			String testPoint = IBATestPointModel.getIBATestPointModel().getTestPoint();
			// Cable Assembly limits are keyed "Cable", as in the summary.
			if ("Cable Assembly".equals(ModuleSettingsModel.getInstance().getTestMode()))
				testPoint = ResultsSummaryPanel.CABLE;
			String[] allNames = ri.getAllNames();
			
			int loopUpperLimit = 0;
			// With all-results display off, the loop runs zero times and no limits records are
			// written.
			if (ri.isAllResultsActive()) {
				loopUpperLimit = allNames.length;
			}
			String units = ri.getUnits();
			String stat = null;
			LimitsData limitsInt = LimitsData.getLimitsData();
			MeasurementsLimits measLimits = null;
			
			StringBuffer tempBuffer = new StringBuffer();
			// The buffer starts with a space and is emptied after each row, so every cell reads "
			// lower, upper".
			tempBuffer.append(SPACE);
		
			
			
			int flag = 0;

			for (int i = 0; i < loopUpperLimit ; i++) {
				stat = allNames[i];
				
				measLimits = (MeasurementsLimits) limitsInt
						.getLimitsForMeasStat(testPoint + measName, stat);

				// Example with units V: lower 0.1 and upper 0.5 both active give SPACE + cell(0.1)
				// + ", " + cell(0.5). With only upper active it is SPACE + BIGPAD + ", " +
				// cell(0.5). A limits entry with neither bound active gives " , ".
				if (null != measLimits) {
					if (measLimits.isLowerActive()) {
						tempBuffer.append(rfm.getCellStrForDouble(measLimits
								.getLower(), units));
					} else if (measLimits.isUpperActive()) {
						tempBuffer.append(BIGPAD);
					}
					tempBuffer.append(DELIM).append(SPACE);

					if (measLimits.isUpperActive()) {
						tempBuffer.append(rfm.getCellStrForDouble(measLimits
								.getUpper(), units));
					} else if (measLimits.isLowerActive()) {
						tempBuffer.append(BIGPAD);
					}
							try {
								// flag grows by four per statistic, so flag+2 is the limits slot
								// of row i.
								ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[flag+2],byteArrayOut);
								byteArrayOut.write(status_Valid);
								ByteBreaker.getByteBreaker().writeStringToByteStream(tempBuffer.toString(),byteArrayOut);
								
							} catch (IOException e) {System.out.println("Error in filling Limits column for " + ri.getParent().getName());}
				} else {
					// A statistic with no limits entry gets DASH in its limits slot.
					try {
						ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[flag+2],byteArrayOut);
						byteArrayOut.write(status_Valid);
						ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					} catch (IOException e) {System.out.println("Error in filling Limits column for " + ri.getParent().getName());}
				}
				
				// Row i uses slots 4i to 4i+3, so allNames may hold at most fidList.length/4
				// names.
				flag += 4;
				tempBuffer.setLength(0);
			}
		}
		
		
		/**
		 * Method updateTableForZeroPop
		 * Called to update table if population is zero.
		 */
		private void updateTableForZeroPop(ResultsInterface ri,ByteArrayOutputStream byteArrayOut, short[] fidList) {
		
			
			// Steps i through 4, 8, 12, 16 and 20, filling the current, all and status slots of
			// rows 1 to 5 with DASH. Row 0 is handled below, and updateLimitsColumn has already
			// written the limits slots.
			for (int i = 4; i <= 21; i += 4) {
				try {
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[i],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[i+1],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[i+3],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
					
				
			} catch (IOException e) {
				
			}
		}
			
			/* table 0,0 */
			if (ri.isCurrentStats()) {
			
				// Row 0's current cell shows 0 when current statistics are shown, otherwise DASH.
				// The all cell below follows isAllResultsActive in the same way.
				try {
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[0],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ZERO,byteArrayOut);
									
				} catch (IOException e1) {
					System.out.println(" No way to recover this situation");
					System.out.println(" Error in filling cell 0,0 in Result Details for Measurement" + ri.getParent().getName());
				}
				
			} else {
				try {
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[0],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
				} catch (IOException e1) {
					System.out.println(" No way to recover this situation");
					System.out.println(" Error in filling cell 0,0 in Result Details for Measurement" + ri.getParent().getName());
					
				}
			}
			/* table for 0,1 */
			if (ri.isAllResultsActive()) {
				try {
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[1],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(ZERO,byteArrayOut);
					
				} catch (IOException e1) {
					System.out.println(" No way to recover this situation");
					System.out.println(" Error in filling cell 0,1 in Result Details for Measurement" + ri.getParent().getName());
				}
				
			} else {
				try {
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[1],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
				} catch (IOException e1) {
					System.out.println(" No way to recover this situation");
					System.out.println(" Error in filling cell 0,1 in Result Details for Measurement" + ri.getParent().getName());
					
				}
				
			}
			/* table for 0,3 */
			try {
				// Row 0's status cell is always DASH when the population is zero.
				ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[3],byteArrayOut);
				byteArrayOut.write(status_Valid);
				ByteBreaker.getByteBreaker().writeStringToByteStream(DASH,byteArrayOut);
							
				
			} catch (IOException e1) {
			}
			
		}
		/**
		 * Method updateTableStatsAndStatus
		 * Called for normal cases, i.e when population is not zero
		 */
		 private void updateTableStatsAndStatus(ResultsInterface ri, ByteArrayOutputStream byteArrayOut, short[] fidList) {
			 
			String measName = ri.getParent().getName();
			// The test point here comes from ModuleSettingsModel. In Cable Assembly mode it is
			// replaced by the cable key used in the summary.
			String testPoint = ModuleSettingsModel.getInstance().getTestPoint();
			if ("Cable Assembly".equals(ModuleSettingsModel.getInstance().getTestMode()))
				testPoint = ResultsSummaryPanel.CABLE;
			String[] allNames = ri.getAllNames();
			Object[] allStats = ri.getAllResults();
			int meanIndex = -1;
			// Outside current-statistics mode, only the row named Mean gets a current value. When
			// current statistics are shown, meanIndex stays -1 and is never read.
			if (!(ri.isCurrentStats())) {
				meanIndex = ri.getIndexOfStatNamed("Mean");
			}

			ResultsFormatModel rfm = ResultsFormatModel.getInstance();
			Object[] currentStats = ri.getCurrentResults();
			String units = ri.getUnits();
						
			LimitsData limitsInt = LimitsData.getLimitsData();
			MeasurementsLimits measLimits = null;

			StringBuffer sb1 = new StringBuffer(PAD);
			StringBuffer sb2 = new StringBuffer(PAD);
			StringBuffer sb3 = new StringBuffer(PAD); 
			
			// cIndex and cells count rows. flag is recomputed as 4 times cells after each row.
			int cIndex = 0, cells = 0;
			int flag =0;
			
			int loopUpperLimit = 0;
			
			if (ri.isAllResultsActive()) {
				loopUpperLimit = allNames.length; 
			}
			
			for (int i = 0; i < loopUpperLimit ; i++) {				
				if (!(ri.isCurrentStats())) {
					// Example: with names Mean, Min, Max, row 0's current cell is currentStats[0]
					// and rows 1 and 2 get DASH.
					if (i == meanIndex) {
						
						sb1.append(rfm.getCellStrForObject(currentStats[0],units));
						
						
					}  else {
						sb1.append(DASH);
						
					}
				} else {
					// In current-statistics mode, the current and all arrays are read at the same
					// index, so currentStats must be at least as long as allNames.
					sb1.append(rfm.getCellStrForObject(currentStats[i],units));
					
				}
				

				sb2.append(rfm.getCellStrForObject(allStats[i],units));
				
				// Uses the same key form as the limits column: test point followed by measurement
				// name.
				measLimits = (MeasurementsLimits) limitsInt.getLimitsForMeasStat(
                        testPoint + measName, allNames[i]);

				if (null != measLimits) {
					boolean status = true;
					// Limits are judged on the all-results value, which must be a Double here.
					// Example: with lower 0.1 and upper 0.5 active, 0.6 fails and 0.3 passes. With
					// only the lower bound active, 0.05 fails. A value equal to a bound passes.
					double value = ((Double) allStats[i]).doubleValue();
					if (measLimits.isLowerActive() && value < measLimits.getLower()) {
						status = false;
					}
					if (measLimits.isUpperActive() && value > measLimits.getUpper()) {
						status = false;
					}

					if (status) {
						sb3.append(PASS);
					} else {
						sb3.append(FAIL);
					}


				} else {
					sb3.append(DASH);
				}
				
				try{
					// Writes the current, all and status slots of row i (flag = 4i). The limits
					// slot at flag+2 was already written by updateLimitsColumn.
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[flag],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(sb1.toString(),byteArrayOut);
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[flag+1],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(sb2.toString(),byteArrayOut);
					
					
					ByteBreaker.getByteBreaker().writeShortToByteStream(fidList[flag+3],byteArrayOut);
					byteArrayOut.write(status_Valid);
					ByteBreaker.getByteBreaker().writeStringToByteStream(sb3.toString(),byteArrayOut);
				}catch (IOException e) {
					System.out.println("Error in filling data to RG for mesurement" +measName);
				}
					// PADLENGTH is 0, so these calls empty the buffers for the next row.
					sb1.setLength(PADLENGTH);
				sb2.setLength(PADLENGTH);
				sb3.setLength(PADLENGTH);
				cIndex++;
				cells++;
				flag = 4*cells;
			
			}

			if (!(ri.isCurrentStats())) {
				int startIndex = ri.isAllResultsActive() ? 1 : 0;
				int nToCols = ri.getCurrentNames().length;

				for (int col = startIndex; col < nToCols; col++) {
					
						sb1.append(getCellStrForObject(currentStats[col],units));
					sb1.setLength(PADLENGTH);
					
					cIndex++;
					cells++;
					flag = 4*cells;
				}
				
			}
		}
		/**
		 * Formats a double value with its units
		 * @param d value
		 * @param units value
		 * @return cell string
		 */
		
		private String getCellStrForDouble(double d, String units) {
		    StringBuffer sb = new StringBuffer(12);
		    
		    // Values in seconds get the suffix UI in place of the units; any other unit string is
		    // appended as given. Example: 0 with units V gives " 0.0000V", and a positive value
		    // gets a leading space before the formatted digits.
		    if (units.equalsIgnoreCase("s")) {
		            // Magnitudes below 1e-100 count as zero and print as DOUBLEZERO without
		            // calling the formatter.
		            if (Math.abs(d) < 1e-100) {
		                sb.append(DOUBLEZERO);
		            } else {
		                if (d > 0) {
		                    sb.append(SPACE);
		                }
		                sb.append(getDigitFormatter().stringForValue(d));
		            }
		            sb.append("UI");
		        } else {
		        if (Math.abs(d) < 1e-100) {
		                sb.append(DOUBLEZERO);
		            } else {
		                if (d > 0) {
		                    sb.append(SPACE);
		                }
		                sb.append(getDigitFormatter().stringForValue(d));
		            }
		            sb.append(units);
		        }

		    return sb.toString();
		}

		
		/**
		 * Returns String depending on object
		 * @param object value
		 * @param units units
		 * @return cell string
		 */
		private String getCellStrForObject(Object object, String units) {

	        String value = BLANK;

	        // Booleans become PASS or FAIL, Integers get a leading space, finite Doubles go
	        // through getCellStrForDouble, and NaN or infinite Doubles give the empty BLANK.
	        // Anything else uses toString, so a null object reaches that branch and throws
	        // NullPointerException.
	        if (object instanceof Boolean) {
	            value = getCellStrForBoolean(((Boolean) object).booleanValue());
	        } else if (object instanceof Integer) {
	            value = new StringBuffer(SPACE).append(object.toString()).toString();
	        } else if (object instanceof Double) {
	            Double d = (Double) object;
	            if (!d.isNaN() && !d.isInfinite()) {
	                value = getCellStrForDouble(d.doubleValue(), units);
	            }
	        } else {
	            value = object.toString();
	        }

	        return value;
	    }
		/**
		 * Returns String according to Boolean
		 * @param status
		 * @return String
		 */
		private String getCellStrForBoolean(boolean status) {
			String val = null;
			if(status){
				val = PASS;
			}else{
				val = FAIL;
			}
			return val;
		}
		public synchronized boolean isModulePermanent() {
			// Only a false result is re-queried, so each call asks the hardware accountant until
			// it reports the module permanent. A thrown error is printed and the cached value is
			// returned unchanged.
			if(!modulePermanent){   
				try {
					modulePermanent = ScopeProxyRegistry.getRegistry().getHardwareAccountantSystemProxy().isPermanent(APP_NUMBER);
				} catch (Throwable e) {
					System.out.println(getClass().getName()+".isModulePermanent:");
					e.printStackTrace();
				}
			}
			return modulePermanent;
		}
		public boolean isVerticalAutosetRequired(){ 
			// Always false: this module never asks for a vertical autoset.
			return false;
		}
		
		public void setRefLevelAutosetRequired(boolean isRefLevelsAutosetPerformed) {
			// Stores the flag as given. isRefLevelAutosetRequired returns it unchanged.
			this.refLevelAutosetRequired = isRefLevelsAutosetPerformed;
		}
		
		public boolean isRefLevelAutosetRequired() {
			return refLevelAutosetRequired;
		}
		private void fillSummaryPlotImageToRG(ByteArrayOutputStream byteArrayOut) throws IOException{
			
			short planName_FID=IBAEyeDiagram;
			// The status byte stays -1 (0xFF on the stream) unless Eye Height is active, in which
			// case the MATLAB plot runs and the status becomes 1.
			int plotnumber=-1;
			 
			
			List actlAlgoList = SdaMeasurement.getInstance().getActiveAlgorithms();
			Hashtable algorithms = SdaMeasurement.getInstance().getAvailableAlgorithms();
			algo = (SdaAlgorithm) algorithms.get("Eye Height");
		        
		        if(actlAlgoList.contains(algo))
		        {
				// The status becomes 1 once this call returns, even if the MATLAB command failed,
				// because failures are only printed inside the runnable.
				domatlabActivites(byteArrayOut);
				plotnumber = 1;
		        }
			
			
			// The record is written whether or not a plot was made, and always names the
			// Summary.jpg path that fillModuleDataToByteStream deleted beforehand.
			ByteBreaker.getByteBreaker().writeShortToByteStream(planName_FID,byteArrayOut);
			byteArrayOut.write(plotnumber);// image status
			ByteBreaker.getByteBreaker().writeStringToByteStream("C:\\TekApplications\\tdsrt-eye\\images\\InfiniBand\\Summary.jpg",byteArrayOut); //file name
				
		}
		private void domatlabActivites(ByteArrayOutputStream byteArrayOut) throws IOException
		{
			   
			// The runnable opens the MATLAB engine if it is not open, then evaluates plotCommand.
			// Exceptions stay inside run and are printed.
			Runnable runnable = new Runnable() { 
                public void run() { 
                        try { 
                                System.out.println("Executing matlab command  plotSDA('report','InfiniBand')"); 
                                TekJava2MATLAB matlabInstance = TekJava2MATLAB.getInstance(); 
                                if(!(matlabInstance.isEngOpen())){ 
                                	matlabInstance.engOpen(); 
                                }
                                matlabInstance.engEvalString(plotCommand);
                        } catch (Exception e) {
                                e.printStackTrace(); 
                        }} 
        	}; 
        	try { 
				// invokeAndWait blocks until the runnable has finished on MatlabEventQueue, so the
				// plot step completes before the plot record is written.
				MatlabEventQueue.invokeAndWait(this, runnable); 
			} catch (InvocationTargetException e) { 
				e.printStackTrace(); 
			} catch (InterruptedException e) { 
				e.printStackTrace(); 
			} 
			Thread.yield(); 			
		}
		
		public boolean isInitialLoad() {
	      
			return initialLoad;
		}
		
		public void loadDefaults() {
	     
			try {
				// Deletes the saved InfiniBand.ini in the module's setup folder before recalling
				// the default state. A failed delete is only reported, and the recall still runs.
				File defFile = new File(Constants.APP_MODULE_DIR+Constants.SEPARATOR+"InfiniBand"+Constants.SEPARATOR+"setup"+
						Constants.SEPARATOR+"InfiniBand.ini");
				if(defFile.exists()){
					if(!(defFile.delete())){
						System.out.println(getClass().getName() + ".loadDefaults: deletion of " + 
			                	"InfiniBand.ini" + " failed");
				    }
			    }
				
				 // The recall name is set to Default before recallDefaultState runs. initialLoad
				 // becomes false only if both calls return normally.
				 SDAApp.getApplication().getSdaSaveRecallDispatcher().setRecallName("Default");
                 SDAApp.getApplication().getSdaSaveRecallDispatcher().recallDefaultState();
                 initialLoad = false;
			} catch (Exception e) {
                 e.printStackTrace();
			}
	      
	  }
	/* (non-Javadoc)
		 * @see tek.apps.dso.sda.model.AbstractModule#getRecentFilesFilename()
		 */
		public synchronized String getRecentFilesFilename() {
			// The recent-files list is stored as RF_Properties.txt in the InfiniBand module
			// folder.
			return IBConstants.IB_MODULE_FOLDER+ File.separator + "RF_Properties.txt";
		}
	
	
	/* (non-Javadoc)
	 * @see tek.apps.dso.sda.model.AbstractModule#disableComponentsForSequencing()
	 */
	public void disableComponentsForSequencing() {
	       JMenu tempMenu = null;
	       // While a sequence runs, every top-level menu except the one titled Results is
	       // disabled, and both results panels switch to their sequencing state.
	       for (int index =0; index < SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenuCount(); index++){
	           tempMenu = SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenu(index);
	           if (!tempMenu.getText().equals("Results")){
	               tempMenu.setEnabled(false);
	           }
	       }
		   ResultsDetailPanel.getResultsDetailPanel().disableDuringSequencing();
	       ResultsSummaryPanel.getResultsSummaryPanel().disableDuringSequencing();		   

	}
	
	/* (non-Javadoc)
	 * @see tek.apps.dso.sda.model.AbstractModule#enableComponentsAfterSequencing()
	 */
	public void enableComponentsAfterSequencing() {
	       
	    // Re-enables every top-level menu, including any that were already disabled before
	    // sequencing started.
	    for (int i=0; i < SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenuCount(); i++){	           
	       SDAMasterPanel.getSDAMasterPanel().getMenuBar().getMenu(i).setEnabled(true);
	   }
	       ResultsDetailPanel.getResultsDetailPanel().enableAfterSequencing();
	       ResultsSummaryPanel.getResultsSummaryPanel().enableAfterSequencing();		   
	}
	public String getRGDefaultStringForTheModule() {
		// Returns null: this module defines no default report-generator string.
		return null;
	}
	private DigitLimitedNumberFormatter getDigitFormatter() {
	        // Created once, on first use by getCellStrForDouble, and reused afterwards.
	        if (null == digitFormatter) {
	            digitFormatter = new DigitLimitedNumberFormatter();
	        }
	        return digitFormatter;
	    }
	public int getAppNumber() {
		return APP_NUMBER;
	}
	}
