/*
 * Static helpers that write a line to a process panel, flagged as an error or not, and write a
 * stack trace to the debug log one frame per line.
 */
package com.redhat.installer.installation.processpanel;

import com.izforge.izpack.util.AbstractUIProcessHandler;
import com.izforge.izpack.util.Debug;

public class ProcessPanelHelper
{
    public static void printToPanel(AbstractUIProcessHandler handler, String message, boolean isError)
    {
        handler.logOutput(message, isError);
    }

    public static void printExceptionToLog(StackTraceElement[] stackTrace)
    {
        for (StackTraceElement element : stackTrace)
        {
            Debug.log(element.toString());
        }
    }
}
