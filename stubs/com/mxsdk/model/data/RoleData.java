/* Stands in for the XiaoYu channel's sign-in and billing SDK, which no registry serves: a plain stand-in. */
package com.mxsdk.model.data;

/** Role data given to the SDK; it logs every field. */
public class RoleData {
    private String scene_Id;
    private String roleid;
    private String rolename;
    private String rolelevel;
    private String zoneid;
    private String zonename;
    private String balance;
    private String vip;
    private String partyname;
    private String rolectime;
    private String rolelevelmtime;

    public void setScene_Id(String scene_Id) {
        this.scene_Id = scene_Id;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public void setRolelevel(String rolelevel) {
        this.rolelevel = rolelevel;
    }

    public void setZoneid(String zoneid) {
        this.zoneid = zoneid;
    }

    public void setZonename(String zonename) {
        this.zonename = zonename;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyname(String partyname) {
        this.partyname = partyname;
    }

    public void setRolectime(String rolectime) {
        this.rolectime = rolectime;
    }

    public void setRolelevelmtime(String rolelevelmtime) {
        this.rolelevelmtime = rolelevelmtime;
    }
}
