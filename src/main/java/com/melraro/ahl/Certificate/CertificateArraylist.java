package com.melraro.ahl.Certificate;

/**
 * One certificate row as read back by DBHandler.getCertificatedata. It has the same fields as the
 * model.Certificate it extends, which Gson fills from the server before they are stored.
 */
public class CertificateArraylist extends com.melraro.ahl.model.Certificate {

}
