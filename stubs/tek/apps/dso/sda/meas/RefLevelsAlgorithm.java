// Stand-in for the host application: the "Ref Levels" algorithm, which asks the active module's
// ref-levels model to set its levels from the active inputs.
package tek.apps.dso.sda.meas;

import tek.apps.dso.sda.interfaces.InputsInterface;
import tek.apps.dso.sda.interfaces.RefLevelsInterface;
import tek.apps.dso.sda.model.ModuleInterface;
import tek.apps.dso.sda.model.ModuleModel;

public class RefLevelsAlgorithm extends SdaAlgorithm {
    RefLevelsAlgorithm() {
        super(null, "Ref Levels", "V");
    }

    public void execute() {
        super.execute();
        try {
            ModuleInterface module = ModuleModel.getInstance().getActiveModule();
            RefLevelsInterface refLevels = module.getRefLevelsModel();
            InputsInterface inputs = module.getInputsInterface();
            if (inputs.isSingleEnded()) {
                String[] legs = inputs.getDPlusMinusSrcArrayForCombinedSource();
                refLevels.refLevelAutosetSingleEnded(legs[0], legs[1]);
            } else {
                refLevels.refLevelAutosetDiff(inputs.getDifferentialChannelSource());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
