/*
 * Outer layer of the OCR answer: a status code, 10000 in the tests' successful answers, wrapping
 * the TextResult.
 */
package resize.big.da.mirror.entity;

public class SDTextModel {
    private int code;
    private TextResult result;

    public int getCode() {
        return code;
    }

    public TextResult getResult() {
        return result;
    }
}
