/*
 * Holds four device strings, set in the constructor and read by the set-release parameter builder.
 */
package com.calbeto.pdk.release.impl.shared;

public class DeviceStats {

    /**
     * The only constructor sets all four fields, so these initial strings never stay in place; a
     * null argument is stored as null.
     */
    private String sdkVersion = "Default SDK Version";
    private String os = "Default OS";
    
    private String manufacture = "Default Manufacture";
    private String model = "Default Model";
    
    public DeviceStats(String sdkVersion, String os, String manufacture, String model)
    {
        this.sdkVersion = sdkVersion;
        this.os = os;
        this.manufacture = manufacture;
        this.model = model;
    }
   
    public String getManufacture()
    {
        return this.manufacture;
    }
    
    public String getModel()
    {
        return this.model;
    }
    
    public String getOs()
    {
        return this.os;
    }
    
    public String getSdkVersion()
    {
        return this.sdkVersion;
    }
    
}
