// Stand-in for the host application: knows which module is active.
package tek.apps.dso.sda.model;

public class ModuleModel {
    private static ModuleModel instance = null;
    private ModuleInterface activeModule = null;

    public static synchronized ModuleModel getInstance() {
        if (null == instance) instance = new ModuleModel();
        return instance;
    }

    public ModuleInterface getActiveModule() {
        return activeModule;
    }

    public void setActiveModule(ModuleInterface module) {
        activeModule = module;
    }

    public String getActiveModuleName() {
        return null == activeModule ? "" : activeModule.getModuleName();
    }
}
