/*
 * Keeps a measurement name and a plot type for each of four plot slots, all starting as "None",
 * and builds MATLAB command text from them. getPlotList renders all four pairs as one MATLAB cell
 * array, and isAnyPlots reports whether any slot has both values set. sendConfigToMatlab queues a
 * task on MatlabEventQueue that sends one plotSDA 'config' command for each slot that has a plot
 * type, with that slot's options from getConfigList. The options for slot 0 depend on
 * ModuleSettingsModel's test mode, on whether the Jitter @ BER algorithm is active, and on the
 * current test point mapped through tpTable.
 */
package tek.apps.dso.sda.InfiniBand.model;

import java.util.Hashtable;

import tek.apps.dso.sda.meas.SdaMeasurement;
import tek.apps.dso.sda.util.MatlabEventQueue;

import tekjava2matlab.TekJava2MATLAB;

public class PlotController {
    public static final String PLOT_TYPE_PROP = "plotType";
  private static PlotController fieldPlotController = null;
  /**
   * The row is the slot, 0 to 3; column 0 holds the measurement and column 1 the plot type. In the
   * accessors, an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
   */
  private String[][] plotArray = { {"None", "None"} ,
                                   {"None", "None"} ,
                                   {"None", "None"} ,
                                   {"None", "None"}};

    /**
     * Maps the test point names TP1 to TP10 to InfiniBand mask types. For example, "TP3" maps to
     * "TP3 R1.1".
     */
    private static Hashtable tpTable = new java.util.Hashtable();

    static {
        tpTable.put("TP1", "TP1 R1.1");
        tpTable.put("TP2", "TP2 R1.1");
        tpTable.put("TP3", "TP3 R1.1");
        tpTable.put("TP4", "TP4 R1.1");
        tpTable.put("TP5", "TP5 R1.1");
        tpTable.put("TP6", "TP6 R1.1");
        tpTable.put("TP7", "TP7 R1.1");
        tpTable.put("TP8", "TP8 R1.1");
        tpTable.put("TP9", "TP9 R1.1");
        tpTable.put("TP10", "TP10 R1.1");
    }
    
  private PlotController() {
  }

    public static synchronized PlotController getInstance()
    {
        if( fieldPlotController == null )
        {
            fieldPlotController = new PlotController();
        }
        return fieldPlotController;
    }

    public synchronized String getMeas( int index )
    {
        return plotArray[index][0];
    }

    public synchronized void setMeas( int index, String meas )
    {
        plotArray[index][0] = meas;
                
    }

    public synchronized String getPlot( int index )
    {
        return plotArray[index][1];
    }

    public synchronized void setPlot( int index, String plot )
    {
        plotArray[index][1] = plot;
                
    }

    public synchronized String getPlotList()
    {
        // "{'Eye','Eye Diagram';'Eye','Eye Diagram';'Eye','Eye Diagram';'None','None'}";
        StringBuffer sbPlotList = new StringBuffer();
        // With every slot at "None" this builds
        // {'None','None';'None','None';'None','None';'None','None'}. The names are inserted
        // without escaping.
        sbPlotList.append("{'").append(getMeas(0)).append("','").append(getPlot(0)).append("';'");
        sbPlotList.append(getMeas(1)).append("','").append(getPlot(1)).append("';'");
        sbPlotList.append(getMeas(2)).append("','").append(getPlot(2)).append("';'");
        sbPlotList.append(getMeas(3)).append("','").append(getPlot(3)).append("'}");
        return sbPlotList.toString();
    }

    public synchronized boolean isAnyPlots()
    {
        boolean isAnyPlots = false;
        // Stops at the first slot where both names differ from "None". A slot with measurement
        // "Eye" and plot type "None" does not count.
        for(int index = 0; index < 4; index++)
        {
            String measName, plotName;

            switch(index)
            {
                case 0 :
                    measName = getMeas(0);
                    plotName = getPlot(0);
                    break;
                case 1 :
                    measName = getMeas(1);
                    plotName = getPlot(1);
                    break;
                case 2 :
                    measName = getMeas(2);
                    plotName = getPlot(2);
                    break;
                case 3 :
                    measName = getMeas(3);
                    plotName = getPlot(3);
                    break;
                default:
                    measName = "None";
                    plotName = "None";
                    break;
            }

            if( !measName.equals("None") && !plotName.equals("None") )
            {
                isAnyPlots = true;
                break;
            }
        }
        return isAnyPlots;
    }

    public synchronized String getPlotConfig()
    {
        return "";
    }

    /**
     * Returns the option cell array for one slot; an index outside 0 to 3 returns "".
     */
    private String getConfigList( int index )
    {
        String returnString = "";
        switch( index )
        {
            case 0:
                {
                    SdaMeasurement theMeas = SdaMeasurement.getInstance();
                    // Set to "on" only when the active algorithms contain the algorithm named
                    // "Jitter @ BER".
                    String berDefender = theMeas.getActiveAlgorithms().contains( theMeas.getAlgorithmNamed("Jitter @ BER"))? "on": "off";
                    // In Cable Assembly mode the mask type is fixed at "Cable R1.1" whatever the
                    // test point is.
                    if( ModuleSettingsModel.getInstance().getTestMode().equals("Cable Assembly") )
                    {
                        returnString = "{'bitType', 'All'; 'maskDisplayState', 'On'; 'maskStandard', 'InfiniBand'; 'maskType', '"
                                + "Cable R1.1" + "'; 'maskFilename', '"
                                + "None" + "'; 'BERdefender', '" + berDefender + "'}";
                    }
                    else
                    {
                        returnString = "{'bitType', 'All'; 'maskDisplayState', 'On'; 'maskStandard', 'InfiniBand'; 'maskType', '" +
                            getMaskFromTp() + "'; " +
                            "'maskFilename', '" + "None" + "'; " +
                            "'BERdefender', '" + berDefender + "'}";
                    }
                }
                break;
            case 1:
                returnString = "{'scaleType', 'Log'}"; break;
            case 2:
                returnString = "{'waveformOverlayState', 'Off'}"; break;
            case 3:
                returnString = "{'binResolution', '250'; 'verticalAxisType', 'Linear'}"; break;
            default: break;
        }
        return returnString;
    }

    public synchronized void sendConfigToMatlab()
    {
        // The queued task reads plotArray when it runs, not when this method is called, so setMeas
        // and setPlot calls made before then are included.
        MatlabEventQueue.invokeLater( this, new Runnable() {
            public void run() {
                try
                {
                    for(int index=0; index<plotArray.length; index++) {
                        // send config information to Matlab for the plots that were actually given a plotType
                        if( !"None".equals( plotArray[index][1] ) ) {
                            // The slot number sent to MATLAB starts at 1. For example, slot index
                            // 1 with plot type "Bathtub" sends plotSDA('config', 2,
                            // 'Bathtub',{'scaleType', 'Log'}).
                            String mlCmd="plotSDA('config', "+(index+1)+", '"+plotArray[index][1]+"',"+getConfigList( index )+")";
                            TekJava2MATLAB.getInstance().engEvalString(mlCmd);
                        }
                    }
                } catch( Exception e ) {
                    e.printStackTrace();
                }
            }
        });
        // Lets other threads run, but does not wait for the queued task to finish.
        Thread.yield();
    }
    
    /**
     * Returns the mask type of the current test point, or "" if the lookup throws.
     */
    private String getMaskFromTp() {
        String maskType = "";
        try {
            String testPoint = IBATestPointModel.getIBATestPointModel().getTestPoint();
            // A test point not in tpTable gives null. getConfigList then writes it as "null"
            // through string concatenation.
            maskType = (String) tpTable.get( testPoint );                        
        }
        catch( Exception e ) {
            e.printStackTrace();
        }
        return maskType;
    }
}
