/*
 * Checks the text of a field against a comma-separated list in the "blacklist" parameter. A match
 * returns ERROR, or WARNING when the "warning" parameter parses as true.
 */
package com.redhat.installer.installation.validator;

import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;

import java.util.Map;

public class BlackListValidator implements Validator {
    private static final String LIST_PARAM = "blacklist";

    @Override
    public Status validate(final ProcessingClient client) {
        Status failureStatus = Status.ERROR;
        if (client.hasParams() && Boolean.parseBoolean(client.getValidatorParams().get("warning"))) {
            failureStatus = Status.WARNING;
        }

        String blackListString;
        if (client.hasParams()) {
            final Map<String, String> paramMap = client.getValidatorParams();
            blackListString = paramMap.get(LIST_PARAM);
        } else {
            // With no parameters, "".split(",") yields a single empty entry, so only empty text
            // fails.
            blackListString = "";
        }

        String[] blackList = blackListString.split(",");
        String userString = getString(client);

        for (String word : blackList) {
            // Matching is exact: case-sensitive and untrimmed, so "a, b" blacklists " b", not "b".
            if (word.equals(userString)) {
                return failureStatus;
            }
        }

        return Status.OK;
    }

    private String getString(final ProcessingClient client) {
        return client.getText();
    }
}
