/*
 * Holds shared string constants for the installer actions. These are installer variable names
 * wrapped in dollar signs, which the actions resolve with substitute or set with setVariable, plus
 * fixed directory and key names.
 */
package com.hp.ipg.toolbox.installer;

public class IAUtils
{
    public static final String REF_COUNT_KEY = "ToolboxReferenceCount";
    public static final String REF_COUNT_DEFAULT = "0";
    /**
     * Appended to CATALINA_HOME by the temp file cleanup to reach the server's logs and work
     * folders.
     */
    public static final String CATALINA_LOG_DIR = "logs";
    public static final String CATALINA_WORK_DIR = "work";

    // Install anywhere variables
    public static final String IA_TOOLBOX_WEBAPP = "$TOOLBOX_WEBAPP_DIR$";
    public static final String IA_USER_INSTALL_DIR = "$USER_INSTALL_DIR$";
    public static final String IA_HP_PRODUCT = "$HP_PRODUCT$";
    public static final String IA_PRODUCT_REGISTRY_FILE = "$PRODUCT_PROPERTY_FILE$";
    public static final String IA_CATALINA_HOME = "$CATALINA_HOME$";
    public static final String IA_PRODUCT_NAME = "$PRODUCT_NAME$";
    public static final String IA_STATUS_CLIENT_STOP_LOCATION =
        "$STATUS_CLIENT_STOP_LOCATION$";
    public static final String IA_BACKCOMPAT_LOCATIONS =
        "$REG_BACKCOMPAT_LOCATIONS$";

	/**
	 * Read by IASetParentDirectories, which writes the two variables below from it.
	 */
	public static final String IA_INSTALLER_LAUNCH_DIR =
        "$INSTALLER_LAUNCH_DIR$";
	public static final String IA_INSTALLER_LAUNCH_DIR_PARENT =
        "$INSTALLER_LAUNCH_DIR_PARENT$";
	public static final String IA_INSTALLER_LAUNCH_DIR_GRANDPARENT =
        "$INSTALLER_LAUNCH_DIR_GRANDPARENT$";
	/**
	 * Entry name spared when the products directory is deleted.
	 */
	public static final String DOCUMENTATION_DIR_NAME = "documentation";
}
