package au.com.cytania.framework.core.beans;

/**
 * Interface: NodeBean
 *
 * Define common properties for all node beans.
 */
public interface NodeBean
{
  /**
   * Identity and display name shared by every node bean.
   */
  public Integer getId();
  public String getName();
}
