/*
 * Inner OCR result: its own code, 0 in the tests' successful answers, and the recognised lines in
 * order.
 */
package resize.big.da.mirror.entity;

import java.util.List;

public class TextResult {
    private int code;
    private List<TextItem> resultData;

    public int getCode() {
        return code;
    }

    public List<TextItem> getResultData() {
        return resultData;
    }
}
