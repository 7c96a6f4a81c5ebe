/*
 * Holds a customer's birthday, email, gender and name, each paired with an int threshold, and
 * turns them into a CLQualificationWrapper. toCLQualificationWrapper builds one
 * CLQualificationEntity per field in a fixed order (sex, name, email, birthday). It copies each
 * threshold into that entity's times and attaches a fixed notice text. Values are used exactly as
 * the setters stored them; nothing is checked or normalised here.
 */
package com.zenlator.changlong.entity.member;

import com.zenlator.changlong.entity.BaseEntity;
import com.zenlator.changlong.entity.CLQualificationEntity;
import com.zenlator.changlong.entity.CLQualificationWrapper;

import java.util.ArrayList;
import java.util.List;

public class CLModifySimpleCustomerEntity extends BaseEntity {

    /**
     * Each String field is paired with the int threshold declared after it; the converter passes
     * the string on as value and key and the threshold as times.
     */
    private String birthday;
    private int birthdayThreshold;
    private String email;
    private int emailThreshold;
    private String gender;
    private int genderThreshold;
    private String name;
    private int nameThreshold;

    /**
     * The list always has four entries in the order sex, name, email, birthday, so a new editable
     * field needs its own entity built and added here.
     */
    public CLQualificationWrapper toCLQualificationWrapper() {
        CLQualificationWrapper wrapper = new CLQualificationWrapper();
        List<CLQualificationEntity> list = new ArrayList<>();
        CLQualificationEntity entity1 = new CLQualificationEntity();
        entity1.setType("sex");
        entity1.setName("性别:");
        // gender must be non-null because equals is called on it. The code "2" selects one label
        // and any other code selects the other, while the raw code itself is kept as the key.
        entity1.setValue(gender.equals("2") ? "男" : "女");
        entity1.setKey(gender);
        entity1.setTimes(genderThreshold);
        list.add(entity1);
        CLQualificationEntity entity2 = new CLQualificationEntity();
        entity2.setType("name");
        entity2.setName("姓名:");
        // For name, email and birthday the same string serves as both the displayed value and the
        // key, unlike gender, whose key and value differ.
        entity2.setValue(name);
        entity2.setKey(name);
        entity2.setTimes(nameThreshold);
        list.add(entity2);
        CLQualificationEntity entity3 = new CLQualificationEntity();
        entity3.setType("email");
        entity3.setName("邮箱:");
        entity3.setValue(email);
        entity3.setKey(email);
        entity3.setTimes(emailThreshold);
        list.add(entity3);
        CLQualificationEntity entity4 = new CLQualificationEntity();
        entity4.setType("birthday");
        entity4.setName("生日:");
        entity4.setValue(birthday);
        entity4.setKey(birthday);
        entity4.setTimes(birthdayThreshold);
        list.add(entity4);
        wrapper.setEdit_list(list);
        // The notice is fixed text and does not change with the thresholds or field values.
        wrapper.setNotice("温馨提示：1.以上所有资料项均只限修改一次；2.如需修正资料，请点击相应信息项，填写正确信息（如显示剩余次数为0则不可修改); 3.点击“保存”按键，系统将自动保存您填写的信息，成功保存后将不可更改，请核对信息无误，谨慎操作。");
        return wrapper;
    }

    public String getBirthday() {
        return this.birthday;
    }

    public int getBirthdayThreshold() {
        return this.birthdayThreshold;
    }

    public String getEmail() {
        return this.email;
    }

    public int getEmailThreshold() {
        return this.emailThreshold;
    }

    public String getGender() {
        return this.gender;
    }

    public int getGenderThreshold() {
        return this.genderThreshold;
    }

    public String getName() {
        return this.name;
    }

    public int getNameThreshold() {
        return this.nameThreshold;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthdayThreshold(int birthdayThreshold) {
        this.birthdayThreshold = birthdayThreshold;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailThreshold(int emailThreshold) {
        this.emailThreshold = emailThreshold;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderThreshold(int genderThreshold) {
        this.genderThreshold = genderThreshold;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameThreshold(int nameThreshold) {
        this.nameThreshold = nameThreshold;
    }
}
