/*
 * Stand-in for the installer that hosts the plug-ins: it does the installer's part for one plug-in
 * and prints what came of it.
 *
 * Usage: Installer <plug-in class> [path:DIR] [var:NAME=VALUE] [field:TEXT] [param:NAME=VALUE]
 *                  [pack:ID=LONGEST_PATH] [arg:VALUE] [jar:PATH] ...
 */
package example;

import com.izforge.izpack.LocaleDatabase;
import com.izforge.izpack.Pack;
import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.installer.DataValidator;
import com.izforge.izpack.installer.PanelAction;
import com.izforge.izpack.installer.PanelActionConfiguration;
import com.izforge.izpack.installer.ParameteredDataValidator;
import com.izforge.izpack.panels.MultiMessageValidator;
import com.izforge.izpack.panels.ProcessingClient;
import com.izforge.izpack.panels.Validator;
import com.izforge.izpack.util.AbstractUIProcessHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Stack;

public class Installer {

    public static void main(String[] args) throws Exception {
        AutomatedInstallData adata = AutomatedInstallData.getInstance();
        adata.langpack = new LocaleDatabase(Installer.class.getResourceAsStream("/langpack.xml"));
        List<String> fields = new ArrayList<>();
        List<String> processArgs = new ArrayList<>();
        Map<String, String> params = new HashMap<>();
        Stack<List<String>> jars = new Stack<>();
        for (String option : Arrays.asList(args).subList(1, args.length)) {
            String[] kindValue = option.split(":", 2);
            String[] nameValue = kindValue[1].split("=", 2);
            switch (kindValue[0]) {
                case "path": adata.setInstallPath(kindValue[1]); break;
                case "var": adata.setVariable(nameValue[0], nameValue[1]); break;
                case "field": fields.add(kindValue[1]); break;
                case "param": params.put(nameValue[0], nameValue[1]); break;
                case "pack": adata.addPack(new Pack(nameValue[0], Integer.parseInt(nameValue[1]))); break;
                case "arg": processArgs.add(kindValue[1]); break;
                case "jar": jars.push(List.of(kindValue[1])); break;
                default: throw new IllegalArgumentException("unknown option " + option);
            }
        }
        if (!jars.isEmpty()) {
            adata.setAttribute("dynamic.component.values", jars);
        }
        Properties before = (Properties) adata.getVariables().clone();

        Class<?> pluginClass = Class.forName(args[0]);
        if (Validator.class.isAssignableFrom(pluginClass)) {
            Validator validator = (Validator) pluginClass.getDeclaredConstructor().newInstance();
            System.out.println("status: " + validator.validate(client(fields, params)));
            if (validator instanceof MultiMessageValidator) {
                System.out.println("message: " + ((MultiMessageValidator) validator).getMessage());
            }
        } else if (DataValidator.class.isAssignableFrom(pluginClass)) {
            DataValidator validator = (DataValidator) pluginClass.getDeclaredConstructor().newInstance();
            if (validator instanceof ParameteredDataValidator) {
                ((ParameteredDataValidator) validator).setParameters(params);
            }
            DataValidator.Status status = validator.validateData(adata);
            System.out.println("status: " + status);
            if (status != DataValidator.Status.OK) {
                System.out.println("message: " + validator.getFormattedMessage());
            }
        } else if (PanelAction.class.isAssignableFrom(pluginClass)) {
            PanelAction action = (PanelAction) pluginClass.getDeclaredConstructor().newInstance();
            action.initialize(new PanelActionConfiguration());
            action.executeAction(adata, null);
        } else {
            AbstractUIProcessHandler handler = (message, stderr) -> System.out.println((stderr ? "[error] " : "[panel] ") + message);
            Object result = pluginClass.getMethod("run", AbstractUIProcessHandler.class, String[].class)
                    .invoke(null, handler, processArgs.toArray(new String[0]));
            System.out.println("result: " + result);
        }
        adata.getVariables().forEach((name, value) -> {
            if (!value.equals(before.get(name))) {
                System.out.println("set " + name + "=" + value);
            }
        });
    }

    private static ProcessingClient client(List<String> fields, Map<String, String> params) {
        return new ProcessingClient() {
            public String getFieldContents(int index) {
                return fields.get(index);
            }

            public String getText() {
                return String.join("", fields);
            }

            public boolean hasParams() {
                return !params.isEmpty();
            }

            public Map<String, String> getValidatorParams() {
                return params;
            }
        };
    }
}
