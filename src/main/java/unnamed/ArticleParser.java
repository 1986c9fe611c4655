/*
 * Two static text helpers. One pulls URLs out of text with a regular expression; the other
 * downloads a URL's body as UTF-8 text, line by line.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleParser {
    private static final Pattern URL_PATTERN = Pattern.compile("(?:https?|ftp)://[^\\s'\"<>]+", Pattern.CASE_INSENSITIVE);

    /**
     * Returns the URLs found in the text, in the order they appear.
     */
    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        Matcher matcher = URL_PATTERN.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /**
     * Fetches the body of the URL. On failure, returns what was read so far (empty if nothing).
     */
    public static String getUrlContents(String url) {
        StringBuilder content = new StringBuilder();
        BufferedReader reader = null;
        try {
            // The body is decoded as UTF-8 whatever charset the server declares.
            reader = new BufferedReader(new InputStreamReader(new URL(url).openConnection().getInputStream(), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Each line gets "\n", so CRLF endings become LF and the result ends in a newline
                // even when the body did not.
                content.append(line).append("\n");
            }
        } catch (Exception e) {
            if (DebugLog.isDebug()) {
                e.printStackTrace();
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return content.toString();
    }
}
