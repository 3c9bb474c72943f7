/*
 * Plain data holder for a registration response: a status code, a version status and a nested
 * BitUserDetails object. BitUserDetails carries lists of languages, cities, and image entries for
 * each. Only getters and setters are present, with no validation, so every field starts null and
 * stays so unless set.
 */
package ralvavia.app.bitweather.pojos;

import java.util.List;

public class ReturnedDataFirstTimeUserRegistration {
    /**
     * Boxed Integers, so an unset value reads as null rather than 0; unboxing a null one throws
     * NullPointerException.
     */
    Integer status_code, version_status;
    BitUserDetails bituser_details;
    public Integer getStatus_code() {return status_code; }
    public void setStatus_code(Integer status_code) { this.status_code = status_code; }

    public Integer getVersion_status() {  return version_status; }
    public void setVersion_status(Integer version_status) { this.version_status = version_status; }

    public BitUserDetails getBituser_details() { return bituser_details; }
    public void setBituser_details(BitUserDetails bituser_details) { this.bituser_details = bituser_details; }


    /**
     * Non-static inner class, so an instance can only be created through an enclosing
     * ReturnedDataFirstTimeUserRegistration, as in outer.new BitUserDetails().
     */
    public class BitUserDetails {
        List<Languages> languages;
        List<City> city;
        /**
         * Language images and city images share the LanguageAndCityImages element type and are
         * kept in separate lists.
         */
        List<LanguageAndCityImages> language_images;
        List<LanguageAndCityImages> city_images;

        public List<Languages> getLanguages() { return languages; }
        public void setLanguages(List<Languages> languages) { this.languages = languages; }

        public List<City> getCity() { return city; }
        public void setCity(List<City> city) { this.city = city; }

        public List<LanguageAndCityImages> getLanguage_images() { return language_images; }
        public void setLanguage_images(List<LanguageAndCityImages> language_images) { this.language_images = language_images; }

        public List<LanguageAndCityImages> getCity_images() { return city_images; }
        public void setCity_images(List<LanguageAndCityImages> city_images) { this.city_images = city_images; }
    }
}
