/*
 * Exception that logs its cause's message when built; the message is not passed on, so
 * getMessage() on it returns null.
 */
package elrabex.haoyishi.app;

import org.pu.common.PuLogCat;

public class AppException extends Exception{

    private static final long serialVersionUID = -769944372143335005L;

    public AppException(Exception ex)
    {
        PuLogCat.e(AppException.class.getSimpleName(),ex.getMessage());
    }

    public AppException(String err)
    {
        PuLogCat.e(AppException.class.getSimpleName(),err);
    }

}
