package com.jaldaria.dgame.dGameAppAndroidCore;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads the key=value lines of an ini file. Keys and values are trimmed; lines without '=' (section
 * headers, comments, blanks) are skipped.
 */
public class IniReader {
    protected HashMap<String, String> m_values = new HashMap<String, String>();

    public IniReader(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            int index = line.indexOf('=');
            // index > 0 also skips a line that starts with '=', whose key would be empty. Only the
            // first '=' splits, so a value may hold more '='; a repeated key keeps its last value.
            if (index > 0)
                m_values.put(line.substring(0, index).trim(), line.substring(index + 1).trim());
        }
        // Closing the reader also closes the stream passed in.
        reader.close();
    }

    public boolean hasKey(String key) {
        return m_values.containsKey(key);
    }

    public String getValue(String key) {
        return m_values.get(key);
    }
}
