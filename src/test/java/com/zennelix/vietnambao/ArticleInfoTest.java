package com.zennelix.vietnambao;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import unnamed.ArticleInfo;

/** An article's images, kept both as a list and as the JSON that the cache stores. */
public class ArticleInfoTest {
    @Test
    public void theImageListAndItsJsonStayInStep() {
        ArticleInfo article = new ArticleInfo(1, 1, "", "1", "", "T", "u", "", 1, 1, "D", 0, 1, 1, "[\"a\",\"b\"]");
        assertEquals("[\"a\",\"b\"]", article.getJson_listimage());
        article.setListimage(new ArrayList<>(Arrays.asList("c")));
        assertEquals(Arrays.asList("c"), article.getListimage());
        assertEquals("[\"c\"]", article.getJson_listimage());
    }
}
