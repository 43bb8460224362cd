package app.version;

/**
 * Stands in for the billing library's BillingResult, as billing-ktx passes it.
 */
public class zxa08 {
}
