/*
 * One recognised line of text from the OCR answer's resultData list.
 */
package resize.big.da.mirror.entity;

public class TextItem {
    private String text;

    public String getText() {
        return text;
    }
}
