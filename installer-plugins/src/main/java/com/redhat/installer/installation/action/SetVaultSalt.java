/*
 * Stores a new random salt in the installer variable vault.salt each time this panel action
 * executes; initialize takes no configuration.
 */
package com.redhat.installer.installation.action;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.PanelAction;
import com.izforge.izpack.installer.PanelActionConfiguration;
import com.izforge.izpack.util.AbstractUIHandler;

import org.apache.commons.lang.RandomStringUtils;

public class SetVaultSalt implements PanelAction
{
    @Override
    public void executeAction(AutomatedInstallData adata, AbstractUIHandler handler) 
    {
        // Eight characters drawn from letters and digits, so each call yields a new value.
        adata.setVariable("vault.salt", RandomStringUtils.randomAlphanumeric(8));
    }

    @Override
    public void initialize(PanelActionConfiguration configuration) 
    {}
}
