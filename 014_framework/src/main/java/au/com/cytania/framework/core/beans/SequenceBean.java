package au.com.cytania.framework.core.beans;

/**
 * Interface: SequenceBean
 *
 * Define common properties for all sequence beans.
 */
public interface SequenceBean extends NodeBean
{
  /**
   * Adds an ordering position to a node.
   */
  public Integer getSequence();
}
