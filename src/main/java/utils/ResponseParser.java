/*
 * Cuts the braced span out of a reply wrapped in other text.
 */
package utils;

/**
 * Takes the server's reply and hands back the JSON object in it, from its first '{' to its last '}'.
 */
public class ResponseParser {
    private String response;

    public void setResponse(String response) {
        this.response = response;
    }

    public String getJson() {
        // For "<pre>{...}</pre>" the cut starts at index 5. With no '{' the start is -1 and
        // substring throws.
        return response.substring(response.indexOf('{'), response.lastIndexOf('}') + 1);
    }
}
