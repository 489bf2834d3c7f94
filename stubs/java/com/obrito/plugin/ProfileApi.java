// Stand-in for the card-issuer plugin's profile API (the plugin's internals are served by no registry):
// only the members this app's plugin classes call.
package com.obrito.plugin;

/** The card holder's profile: the saved mailing address. */
public final class ProfileApi {
    private static ProfileAddress saved;

    private ProfileApi() {
    }

    /** Saves the address; a missing street, city, state or 5-digit zip is refused with 400. */
    public static synchronized ApiResponse updateAddress(ProfileAddress address) {
        if (address == null || address.street1.trim().isEmpty() || address.city.trim().isEmpty()
                || address.state.trim().isEmpty() || !address.zip.trim().matches("\\d{5}(-\\d{4})?")) {
            return new ApiResponse(400, "Please enter a complete address.", "invalid");
        }
        ProfileAddress copy = new ProfileAddress();
        copy.street1 = address.street1; copy.street2 = address.street2; copy.city = address.city;
        copy.state = address.state; copy.zip = address.zip;
        saved = copy;
        return new ApiResponse(200, "", copy);
    }

    public static synchronized ProfileAddress getSavedAddress() { return saved; }
}
