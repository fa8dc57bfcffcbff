/*
 * Holds a role's data, set field by field, and turns it into a single line through toString, which
 * MARPlatform.submitExtraData hands to the channel. Any field left unset keeps its Java default:
 * null for a string, 0 for a number.
 */
package com.torlavio.sdk;

/**
 * The role's data that the game submits to the channel.
 */
public class UserExtraData {

    private int dataType;
    private String roleID;
    private String roleName;
    private String roleLevel;
    private int serverID;
    private String serverName;
    private String roleCreateTime;
    private long roleLevelUpTime;

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setRoleCreateTime(String roleCreateTime) {
        this.roleCreateTime = roleCreateTime;
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        this.roleLevelUpTime = roleLevelUpTime;
    }

    @Override
    public String toString() {
        // CocosNativeTest matches this exact order and the "key=value, " format by prefix, so
        // reordering or renaming fields breaks it. A null string prints as "null".
        return "dataType=" + dataType + ", roleID=" + roleID + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel + ", serverID=" + serverID + ", serverName=" + serverName
                + ", roleCreateTime=" + roleCreateTime + ", roleLevelUpTime=" + roleLevelUpTime;
    }
}
