/*
 * Annotation type whose only members are constants: id is 0 and the three Strings are null.
 */
package friendship.org.user.data;

public @interface ExpressCompanyDB {

    int id=0;
    String coverImg=null;
    String name=null;
    String pingyin=null;
}
