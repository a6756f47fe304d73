/*
 * Top-level login bean joining the app config, a project package and a data parameter object; its
 * derived methods reach into those parts to build a session string, pick a quick-link target, read
 * the locale and list account types. The config and data parameter must be set before those
 * methods are called, since each dereferences them without null checks.
 */
package com.norlanix.brivevex.mbanking2.bean.login;

import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.net.NetProperty;

import java.util.ArrayList;

public class OneMobileLoginBean extends BaseBean {

	private static final long serialVersionUID = 5885869942323275191L;

	private OMBeanConfig Config;
	
    public OMBeanConfig getConfig() {
        return Config;
    }
	
	public void setConfig(OMBeanConfig config) {
		Config = config;
	}

	private String ProjectPackage;

    public String getProjectPackage() {
        return ProjectPackage;
    }
	
	public void setProjectPackage(String projectPackage) {
		ProjectPackage = projectPackage;		
	}

    private OMBeanDataParameter DataParameter;
	
	public OMBeanDataParameter getDataParameter() {
		return DataParameter;
	}
		
	public void setDataParameter(OMBeanDataParameter parameter) {
		DataParameter = parameter;    
	}

    /**
     * Concatenates three response values with commas; for session "S1", CIF "C9" and user code
     * "U2" the result is "S1,C9,U2", and a null value appears as the text null.
     */
    public String getLoginInfoCombination() {
        String sessionID  = getDataParameter().getResponseObject().getSessionId();
        String cif = getDataParameter().getResponseObject().getCif();
        String userCode = getDataParameter().getResponseObject().getUserCode();
        return sessionID + "," + cif + "," + userCode;
    }

    public boolean isQuickLinkFT() {
        return getQuickLink().equalsIgnoreCase("Fundtransfer");
    }

    public boolean isQuickLinkPP() {
        return getQuickLink().equalsIgnoreCase("Payment");
    }

    public boolean isQuickLinkTD() {
        return getQuickLink().equalsIgnoreCase("Accountopening");
    }

    public boolean isQuickLinkUT() {
        return getQuickLink().equalsIgnoreCase("Unittrust");
    }

    public boolean isQuickLinkST() {
        return getQuickLink().equalsIgnoreCase("Settings");
    }

    public String getLocale()
    {
        return getDataParameter().getParameters().getLang();
    }

    /**
     * replace removes every occurrence of "MBanking-", not only a leading one; "MBanking-Payment"
     * becomes "Payment", which makes isQuickLinkPP true.
     */
    private String getQuickLink()
    {
        return getConfig().getAppName().replace("MBanking-","");
    }

    /**
     * Builds a new list on each call: the four server types in the first case group get the same
     * twelve codes in fixed order, and every other server type gets an empty list.
     */
    public ArrayList<String>getAccountTypeList()
    {
        ArrayList<String> listAccountType = new ArrayList<>();
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch(serverType)
        {
            case LOCAL:
            case PHILEO:
            case SIT:
            case vSIT:
                listAccountType.add("B");
                listAccountType.add("U");
                listAccountType.add("G");
                listAccountType.add("O");
                listAccountType.add("S");
                listAccountType.add("T");
                listAccountType.add("SP");
                listAccountType.add("M");
                listAccountType.add("L");
                listAccountType.add("Y");
                listAccountType.add("D");
                listAccountType.add("C");
                break;
            default:
                break;
        }
        return listAccountType;
    }
}
