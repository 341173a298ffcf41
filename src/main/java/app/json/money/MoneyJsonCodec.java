/*
 * Converts Money values to and from JSON for fastjson, acting as both serializer and deserializer
 * through the shared INSTANCE. Writing emits an object with numberStripped and currency keys.
 * Reading accepts those keys and takes currency either as a plain code string or as an object
 * carrying currencyCode, so what write produces can be read back.
 */
package app.json.money;

import com.alibaba.fastjson.parser.DefaultJSONParser;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.deserializer.ObjectDeserializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.ObjectSerializer;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;

import javax.money.Monetary;

import org.javamoney.moneta.Money;

public class MoneyJsonCodec implements ObjectSerializer, ObjectDeserializer {
  public static final MoneyJsonCodec INSTANCE = new MoneyJsonCodec();

  @Override
  public int getFastMatchToken() {
    return 0;
  }

  @Override
  public <T> T deserialze(
      DefaultJSONParser parser,
      Type type,
      Object fieldName) {

    final JSONObject jsonObject = parser.parseObject();

    final Object currencyValue = jsonObject.get("currency");
    final String currency;

    if (currencyValue instanceof JSONObject) {
      final JSONObject temp = (JSONObject) currencyValue;

      currency = temp.getString("currencyCode");
    } else if (currencyValue instanceof String) {
      currency = (String) currencyValue;
    } else {
      currency = null;
    }

    final Object amountValue = jsonObject.get("numberStripped");

    // Only a numeric amount is accepted; a missing key or any other type throws
    // UnsupportedOperationException.
    if (amountValue instanceof Number) {
      // The amount goes through its decimal text, so a Double 0.1 becomes BigDecimal 0.1 rather
      // than the binary expansion that new BigDecimal(double) would give.
      final Money money = Money.of(
          new BigDecimal(amountValue.toString()),
          Monetary.getCurrency(currency));

      return (T) money;
    }

    throw new UnsupportedOperationException();
  }

  @Override
  public void write(
      JSONSerializer serializer,
      Object object,
      Object fieldName,
      Type fieldType,
      int features) throws IOException {

    final Money money = (Money) object;

    // A null Money is written as JSON null instead of an object.
    if (money == null) {
      serializer.writeNull();
      return;
    }

    final SerializeWriter writer = serializer.out;

    // Example: 12.50 USD is written as {"numberStripped":12.5,"currency":"USD"}, with trailing
    // zeros stripped.
    writer.writeFieldValue('{', "numberStripped", money.getNumberStripped());
    writer.writeFieldValue(',', "currency", money.getCurrency().getCurrencyCode());
    writer.write('}');
  }
}
