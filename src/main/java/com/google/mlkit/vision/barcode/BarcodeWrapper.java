/*
 * Adapts one engine Barcode result to the h_2 interface by reading its fields on each call. Plain
 * values such as the format codes, the raw and display values, raw bytes, corner points and
 * bounding box come straight from the engine object. Structured payloads such as SMS, email,
 * phone, URL, Wi-Fi, geo point, contact, calendar event and driver license are rebuilt as the
 * matching nested Barcode types. Where the engine has no payload, the getter returns null.
 */
package com.google.mlkit.vision.barcode;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.libraries.barhopper.Barcode;
import com.google.mlkit.vision.barcode.Barcode.Address;
import com.google.mlkit.vision.barcode.Barcode.CalendarDateTime;
import com.google.mlkit.vision.barcode.Barcode.CalendarEvent;
import com.google.mlkit.vision.barcode.Barcode.ContactInfo;
import com.google.mlkit.vision.barcode.Barcode.DriverLicense;
import com.google.mlkit.vision.barcode.Barcode.Email;
import com.google.mlkit.vision.barcode.Barcode.GeoPoint;
import com.google.mlkit.vision.barcode.Barcode.PersonName;
import com.google.mlkit.vision.barcode.Barcode.Phone;
import com.google.mlkit.vision.barcode.Barcode.Sms;
import com.google.mlkit.vision.barcode.Barcode.UrlBookmark;
import com.google.mlkit.vision.barcode.Barcode.WiFi;
import com.google.mlkit.vision.barcode.internal.h_2;

import annotation.Nullable2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A wrapper of {@link Barcode} for implementing {@link h_2}. */
final class BarcodeWrapper implements h_2 {

  /**
   * Read on every accessor call, so each structured getter builds a new object each time it is
   * called.
   */
  private final Barcode barcode;

  public BarcodeWrapper(Barcode barcode) {
    this.barcode = barcode;
  }

  @Nullable2
  private static CalendarDateTime convertDateTime(
      @Nullable2 final Barcode.CalendarDateTime datetime) {
    // A missing start or end time from the engine stays null in the built event.
    if (datetime == null) {
      return null;
    }
    // Copies the fields one for one, including the raw text, with no checks.
    return new CalendarDateTime(datetime.year, datetime.month,
        datetime.day, datetime.hours,
        datetime.minutes, datetime.seconds,
        datetime.isUtc, datetime.rawValue);
  }


  /**
   * Returns the engine's format code unchanged, with no mapping to another set of constants.
   */
  @Override
  public final int S() {
    return barcode.format;
  }

  @Nullable2
  @Override
  public final Sms T() {
    Barcode.Sms sms = barcode.sms;
    return sms != null ? new Sms(sms.message, sms.phoneNumber) : null;
  }

  @Nullable2
  @Override
  public final CalendarEvent a() {
    Barcode.CalendarEvent calendarEvent = barcode.calendarEvent;
    if (calendarEvent == null) {
      return null;
    }
    // Start and end both pass through convertDateTime, so either can be null on its own.
    return new CalendarEvent(calendarEvent.summary,
        calendarEvent.description, calendarEvent.location, calendarEvent.organizer,
        calendarEvent.status, convertDateTime(calendarEvent.start), convertDateTime(calendarEvent.end));
  }

  @Nullable2
  @Override
  public final DriverLicense b() {
    Barcode.DriverLicense driverLicense = barcode.driverLicense;
    if (driverLicense == null) {
      return null;
    }
    // The argument order must match the DriverLicense constructor's parameters, since each value
    // is placed only by its position.
    return new DriverLicense(driverLicense.documentType,
        driverLicense.firstName, driverLicense.middleName, driverLicense.lastName,
        driverLicense.gender, driverLicense.addressStreet, driverLicense.addressCity,
        driverLicense.addressState, driverLicense.addressZip, driverLicense.licenseNumber,
        driverLicense.issueDate, driverLicense.expiryDate, driverLicense.birthDate,
        driverLicense.issuingCountry);
  }

  @Nullable2
  @Override
  public final WiFi d() {
    Barcode.WiFi wifi = barcode.wifi;
    if (wifi != null) {
      return new WiFi(wifi.ssid, wifi.password, wifi.encryptionType);
    }
    return null;
  }

  @Nullable2
  @Override
  public final ContactInfo n() {
    Barcode.ContactInfo contactInfo = barcode.contactInfo;
    if (contactInfo == null) {
      return null;
    }
    // The name stays null when the engine gives none, while the lists below become empty rather
    // than null.
    PersonName personName = null;
    if (contactInfo.name != null) {
      personName = new PersonName(contactInfo.name.formattedName,
          contactInfo.name.pronunciation, contactInfo.name.prefix,
          contactInfo.name.first, contactInfo.name.middle,
          contactInfo.name.last, contactInfo.name.suffix);
    }
    String organization = contactInfo.organization;
    String title = contactInfo.title;
    List<Phone> phone = new ArrayList<>();
    if (contactInfo.phones != null) {
      for (Barcode.Phone ph : contactInfo.phones) {
        // Null entries inside the engine arrays are skipped, so a list can be shorter than its
        // source array.
        if (ph != null) {
          phone.add(new Phone(ph.number, ph.type));
        }
      }
    }
    List<Email> email = new ArrayList<>();
    if (contactInfo.emails != null) {
      for (Barcode.Email em : contactInfo.emails) {
        if (em != null) {
          email.add(new Email(em.type, em.address, em.subject, em.body));
        }
      }
    }

    // Arrays.asList gives a fixed-size view backed by the engine's array, unlike the other lists,
    // which are new ArrayLists.
    List<String> urls = contactInfo.urls != null ? Arrays.asList(contactInfo.urls) : new ArrayList<>();
    List<Address> addresses = new ArrayList<>();
    if (contactInfo.addresses != null) {
      for (Barcode.Address am : contactInfo.addresses) {
        if (am != null) {
          addresses.add(new Address(am.type, am.addressLines));
        }
      }
    }
    return new ContactInfo(personName, organization, title, phone, email, urls,
        addresses);
  }

  @Nullable2
  @Override
  public final Point[] o() {
    // Returns the engine's own array, which the scanner may already have remapped in place;
    // changing it changes the wrapped barcode.
    return barcode.cornerPoints;
  }

  @Nullable2
  @Override
  public final String p() {
    return barcode.displayValue;
  }

  @Nullable2
  @Override
  public final byte[] q() {
    return barcode.rawBytes;
  }

  @Nullable2
  @Override
  public final Phone r() {
    Barcode.Phone phone = barcode.phone;
    if (phone != null) {
      return new Phone(phone.number, phone.type);
    }
    return null;
  }

  @Nullable2
  @Override
  public final GeoPoint s() {
    Barcode.GeoPoint g = barcode.geoPoint;
    if (g != null) {
      return new GeoPoint(g.lat, g.lng);
    }
    return null;
  }

  @Nullable2
  @Override
  public final UrlBookmark u() {
    Barcode.UrlBookmark url = barcode.url;
    if (url != null) {
      return new UrlBookmark(url.title, url.url);
    }
    return null;
  }

  @Nullable2
  @Override
  public final Rect zza() {
    // The bounding box comes from the engine's a() rather than from a stored field.
    return barcode.a();
  }

  @Nullable2
  @Override
  public final String zzc() {
    return barcode.rawValue;
  }

  @Override
  public final int zzg() {
    // Returns the engine's valueFormat field unchanged; it is a separate value from the format
    // returned by S.
    return barcode.valueFormat;
  }

  @Nullable2
  @Override
  public final Email zzh() {
    Barcode.Email email = barcode.email;
    if (email != null) {
      // Uses the same argument order as the contact email mapping, with type first.
      return new Email(email.type, email.address, email.subject, email.body);
    }
    return null;
  }
}
