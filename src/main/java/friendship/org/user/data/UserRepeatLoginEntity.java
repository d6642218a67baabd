/*
 * Plain holder of login record fields with one getter and one setter per field and no other logic;
 * nothing here persists or parcels it, so whoever builds an instance fills it.
 */
package friendship.org.user.data;

public class UserRepeatLoginEntity {
    private String loginTag;
    private String phone;
    private String developTag;
    /**
     * Both int fields start at 0 until a setter runs, so an id or status of 0 cannot be told apart
     * from one that was never set.
     */
    private int id;
    private String type;
    private String token;
    private int status;

    public void setLoginTag(String loginTag){
         this.loginTag = loginTag;
     }
     public void setPhone(String phone){
         this.phone = phone;
     }
     public void setDevelopTag(String developTag){
         this.developTag = developTag;
     }
     public void setId(int id){
         this.id = id;
     }
     public void setType(String type){
         this.type = type;
     }
     public void setToken(String token){
         this.token = token;
     }
     public void setStatus(int status){
         this.status = status;
     }
     public String getLoginTag(){
         return this.loginTag;
     }
     public String getPhone(){
         return this.phone;
     }
     public String getDevelopTag(){
         return this.developTag;
     }
     public int getId(){
         return this.id;
     }
     public String getType(){
         return this.type;
     }
     public String getToken(){
         return this.token;
     }
     public int getStatus(){
         return this.status;
     }
}
