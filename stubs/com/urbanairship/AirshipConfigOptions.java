// Stand-in for Urban Airship 8.x's AirshipConfigOptions (SDK not served by any registry here).
// There is no Airship server, so no key or setting is needed: the defaults are the whole configuration.
package com.urbanairship;

/**
 * No fields or Builder, unlike the SDK's AirshipConfigOptions.
 */
public class AirshipConfigOptions {
}
