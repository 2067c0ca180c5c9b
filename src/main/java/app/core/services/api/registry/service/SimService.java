package app.core.services.api.registry.service;

/**
 * The SIM card's operator.
 */
public interface SimService {
    /** The operator's MCC and MNC ("46000"), "" without a SIM. */
    String getSimOperator();

    /** 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 other or none. */
    int getOperatorType();
}
