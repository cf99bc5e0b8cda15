/*
 * One message attached to a data-group result, holding a numeric type, a sequence and the text.
 * DataGroupResultsViewBean prints these through toString, one per line.
 */
package au.com.cytania.framework.core.beans.dynamic;

public class MessageResultsViewBean {

  private Integer type;
  private Integer sequence;
  private String resultText;

  public MessageResultsViewBean(Integer type, Integer sequence, String resultText) {
    this.type = type;
    this.sequence = sequence;
    this.resultText = resultText;
  }

  public Integer getType() {
    return this.type;
  }

  public Integer getSequence() {
    return this.sequence;
  }

  public String getResultText() {
    return this.resultText;
  }

  @Override
  public String toString() {
    // The class-name prefix starts each message line in the parent's multi-line output.
    StringBuilder sb = new StringBuilder("MessageResultsViewBean" );
    sb.append(": type=").append(this.type);
    sb.append(", sequence=").append(this.sequence);
    sb.append(", resultText=").append(this.resultText);
    return sb.toString();
  }
}
