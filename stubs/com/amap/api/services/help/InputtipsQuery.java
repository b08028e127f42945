// Stand-in for the search service's input-tips request.
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;

    /**
     * City is ignored.
     */
    public InputtipsQuery(String keyword, String city) { this.keyword = keyword; }

    public String getKeyword() { return keyword; }
}
