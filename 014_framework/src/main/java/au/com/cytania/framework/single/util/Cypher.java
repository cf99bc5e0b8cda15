package au.com.cytania.framework.single.util;

import au.com.cytania.framework.single.beans.email.CypherBean;

public interface Cypher {

    public static final String DES = "DES";

    public CypherBean encrypt(byte []data);

    public String decrypt(CypherBean cypherBean);


}
