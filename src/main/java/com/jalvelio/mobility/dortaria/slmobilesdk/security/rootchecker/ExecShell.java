/*
 * Runs a fixed command from SHELL_CMD as a separate process and collects its standard output
 * lines. The constant's array goes unchanged to Runtime.exec, and runCommand returns null only
 * when the process cannot be started.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.security.rootchecker;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public final class ExecShell {

    enum SHELL_CMD {

        /*
        *  The first element is the command or executable, the others are parameters.
        * */

        check_su_binary (new String[] { "/jjghj", "jjghj" });

        String[] command;

        SHELL_CMD(String[] command) {
            this.command = command;
        }
    }

    /**
     * Reads standard output until it ends, so a command that keeps it open keeps this call
     * waiting; a started command yields a list, possibly empty.
     */
    static ArrayList<String> runCommand(SHELL_CMD shellCmd) {

        String line = null;
        ArrayList<String> fullResponse = new ArrayList<String>();
        Process localProcess = null;

        try
        {
            localProcess = Runtime.getRuntime().exec(shellCmd.command);
        } catch (Exception e)
        {
            return null;
        }

        // The process's standard input is opened only so it can be closed; nothing is written to
        // it.
        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(localProcess.getOutputStream()));
        BufferedReader in =
                new BufferedReader(new InputStreamReader(localProcess.getInputStream()));
        try
        {
            while ((line = in.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            try { out.close(); } catch (Exception ignored) { }
            try { in.close(); } catch (Exception ignored) { }
            try { localProcess.getErrorStream().close(); } catch (Exception ignored) { }
            localProcess.destroy();
        }

        return fullResponse;
    }

}
