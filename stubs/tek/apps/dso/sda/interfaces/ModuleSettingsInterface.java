// Stand-in for the host application: the settings of a module.
package tek.apps.dso.sda.interfaces;

public interface ModuleSettingsInterface {
}
