package com.redhat.installer.installation.validator;

import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class RolesValidator implements Validator {
    private static final String DEFAULT_ROLE_PARAM = "defaults";

    @Override
    public Status validate(final ProcessingClient client) {
        String fieldValue = client.getFieldContents(0);

        //we don't want to do any validation if fieldValue is empty
        if (fieldValue.isEmpty()) {
            // An empty field is accepted before splitting, so no roles at all is valid.
            return Status.OK;
        }

        // Trailing empty entries are dropped by split, so "a,b," gives two roles, while "a,,b"
        // keeps an empty one.
        String[] userInputRoles = fieldValue.split(",");

        //If there are any duplicate values, the lengths won't match once they have been put into a set
        Set<String> userInputSet = new HashSet<String>(Arrays.asList(userInputRoles));
        // For example "a,b,a" gives three entries but a set of two, so it fails; matching is
        // case-sensitive and untrimmed.
        if (userInputSet.size() != userInputRoles.length) {
            return Status.ERROR;
        }

        if (client.hasParams()) {
            //retrieve default roles from validator parameter
            final Map<String, String> paramMap = client.getValidatorParams();
            String defaultRoleString = paramMap.get(DEFAULT_ROLE_PARAM);
            // When parameters exist, "defaults" must be present, since it is split without a null
            // check.
            String[] defaultRoles = defaultRoleString.split(",");

            //user defined roles cannot match default roles
            for (String userInputRole : userInputSet) {
                for (String defaultRole : defaultRoles) {
                    // Any user role equal to a default role fails the whole field.
                    if (userInputRole.equals(defaultRole)) {
                        return Status.ERROR;
                    }
                }
            }
        }

        return Status.OK;
    }
}
