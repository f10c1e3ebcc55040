package com.redhat.installer.installation.processpanel;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.util.AbstractUIProcessHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TomcatAddDataSource extends TomcatAddResource
{
    private static final String DB2_URL_SPLITTER = "jdbc:db2://(?<SERVER>[^:]+):(?<PORT>[^/]+)/(?<DATABASE>[^:]+).*";
    private static final String SYBASE_URL_SPLITTER = "jdbc:sybase:Tds:(?<SERVER>[^:]+):(?<PORT>[^/]+)/(?<DATABASE>[^\\?]+).*";

    public static boolean run(AbstractUIProcessHandler handler, String[] args)
    {
        idata = AutomatedInstallData.getInstance();
        mHandler = handler;

        List<String> argList = new ArrayList<>(Arrays.asList(args));
        argList.addAll(getCustomProperties());
        argList.addAll(getUrlComponents());

        return addTomcatResource(argList);
    }

    private static List<String> getCustomProperties()
    {
        String customProperties = idata.getVariable("jdbc.driver.customproperties");
        if(customProperties == null || customProperties.isEmpty())
        {
            return new ArrayList<>();
        }

        return Arrays.asList(customProperties.split(";"));
    }

    /**
     * Get attributes for a data source <code>Resource</code> element by splitting the database
     * URL into its components (e.g. server/address, port and database/schema name), when the
     * "jdbc.driver.spliturl" condition holds. Supported databases currently include:
     * <ul>
     *     <li>IBM DB2</li>
     *     <li>Sybase</li>
     * </ul>
     *
     * @return a list of the database URL components as name=value entries, or an empty list
     */
    private static List<String> getUrlComponents()
    {
        if(idata.getRules().isConditionTrue("jdbc.driver.spliturl"))
        {
            switch (idata.getVariable("jdbc.driver.vendor.name"))
            {
                case "ibmdb2":
                    return extractUrlComponentsWith(DB2_URL_SPLITTER);
                case "sybase":
                    return extractUrlComponentsWith(SYBASE_URL_SPLITTER);
            }

        }
        return new ArrayList<>();
    }

    /**
     * Extract URL components from a database connection URL as named regex groups using the provided
     * regex pattern. URL components should be named with the groups "SERVER", "PORT" and "DATABASE".
     * If matching components are not found using the provided pattern, returns an empty list.
     *
     * @param splitter a regex pattern with named capture groups matching the components of the JDBC
     *                 connection URL
     * @return a list of JDBC connection URL components, formatted for use as XML attributes for a
     *         Tomcat <Resource> element
     */
    private static List<String> extractUrlComponentsWith(String splitter)
    {
        String connectionUrl = idata.getVariable("jdbc.datasource.connectionurl");
        if(connectionUrl == null || connectionUrl.isEmpty())
        {
            return new ArrayList<>();
        }

        Pattern splitterPattern = Pattern.compile(splitter);
        Matcher matcher = splitterPattern.matcher(connectionUrl);

        if(matcher.find())
        {
            return Arrays.asList("serverName=" + matcher.group("SERVER"),
                                 "portNumber=" + matcher.group("PORT"),
                                 "databaseName=" + matcher.group("DATABASE"));
        }

        return new ArrayList<>();
    }
}
