/*
 * Converts a Profile to a ProfileEntityPost and a ProfileEntityGet back to a Profile, using the
 * same field pairing both ways (nickname↔email, avatarUrl↔birthday, country↔geo_home,
 * city↔timezone and so on). The reverse direction passes its string fields through
 * StringUtils2.normalize, while device, working days and transportation are copied as they are.
 */
package holi.io.bonjour.data.entity.mapper;

import holi.io.bonjour.data.entity.ProfileEntityGet;
import holi.io.bonjour.data.entity.ProfileEntityPost;
import holi.io.bonjour.domain.model.Profile;
import holi.io.bonjour.presentation.util.StringUtils2;

import java8.util.J8Arrays;
import java8.util.stream.Collectors;

public class ProfileEntityMapper {

    public ProfileEntityPost transform(Profile profile) {
        ProfileEntityPost entity = new ProfileEntityPost();

        // Working days are written as a comma list of the tag values wrapped in braces; for
        // example, tags {1, 2, 5} give "{1,2,5}" and no tags give "{}".
        String days = J8Arrays.stream(profile.getTags())
                .mapToObj(String::valueOf)
                .collect(Collectors.joining(",", "{", "}"));

        entity.setEmail(profile.getNickname());
        entity.setBirthday(profile.getAvatarUrl());
        entity.setDevice(profile.getDeviceRegisterRequest());
        entity.setGender(profile.getGender());
        entity.setGeo_home(profile.getCountry());
        entity.setGeo_work(profile.getPhone());
        entity.setPrepare_time(profile.getBio());
        entity.setRegistered(profile.getEmail());
        entity.setTimezone(profile.getCity());
        entity.setUser_firstname(profile.getAddress());
        entity.setUser_lastname(profile.getBirthday());
        entity.setWorking_days(days);
        entity.setTransportation(profile.getAge());
        return entity;
    }

    /**
     * Every string field except the device is normalized on the way in, so the values read back
     * can differ from those sent by transform(Profile).
     */
    public Profile transform(ProfileEntityGet entity) {
        Profile profile = new Profile();
        profile.setNickname(StringUtils2.normalize(entity.getEmail()));
        profile.setAvatarUrl(StringUtils2.normalize(entity.getBirthday()));
        profile.setDeviceRegisterRequest(entity.getDevice());
        profile.setGender(StringUtils2.normalize(entity.getGender()));
        profile.setCountry(StringUtils2.normalize(entity.getGeo_home()));
        profile.setPhone(StringUtils2.normalize(entity.getGeo_work()));
        profile.setBio(StringUtils2.normalize(entity.getPrepare_time()));
        profile.setEmail(StringUtils2.normalize(entity.getRegistered()));
        profile.setCity(StringUtils2.normalize((entity.getTimezone())));
        profile.setAddress(StringUtils2.normalize((entity.getUser_firstname())));
        profile.setBirthday(StringUtils2.normalize(entity.getUser_lastname()));
        // Unlike the outgoing direction, working days are copied straight into tags with no string
        // formatting or parsing.
        profile.setTags(entity.getWorking_days());
        profile.setAge(entity.getTransportation());
        return profile;
    }

}
