/*
 * Declares the security subsystem's messages as JBoss Logging methods, so each method is only a
 * signature with its text. Methods marked @LogMessage write to the log at the stated level and
 * return nothing. The rest log nothing and return the formatted text for the caller to use. Each
 * id is printed after the project code, padded to four digits, while Message.NONE entries are
 * printed as bare text. The translated subclass supplies its own text for each method, so renaming
 * a method loses its translation.
 */
package org.jboss.as.security.logging;

import org.jboss.logging.BasicLogger;
import org.jboss.logging.Logger;
import org.jboss.logging.annotations.LogMessage;
import org.jboss.logging.annotations.Message;
import org.jboss.logging.annotations.MessageLogger;

/**
 * Messages of the security subsystem. The build generates SecurityLogger_$logger from it, the base
 * of the Japanese SecurityLogger_$logger_ja.
 */
@MessageLogger(projectCode = "WFLYSEC", length = 4)
public interface SecurityLogger extends BasicLogger {

    /**
     * With project code WFLYSEC and length 4, id 1 prints as WFLYSEC0001, so currentVersion("v")
     * logs "WFLYSEC0001: Current PicketBox version=v" at INFO.
     */
    @LogMessage(level = Logger.Level.INFO)
    @Message(id = 1, value = "Current PicketBox version=%1$s")
    void currentVersion(String version);

    @LogMessage(level = Logger.Level.INFO)
    @Message(id = 2, value = "Activating Security Subsystem")
    void activatingSecuritySubsystem();

    /**
     * These WARN entries take no parameters and no cause, so the logged line holds only the fixed
     * text.
     */
    @LogMessage(level = Logger.Level.WARN)
    @Message(id = 3, value = "Error deleting JACC Policy")
    void errorDeletingJACCPolicy();

    @LogMessage(level = Logger.Level.WARN)
    @Message(id = 4, value = "Unable to get the Module Class Loader")
    void unableToGetModuleClassLoader();

    @Message(id = 5, value = "Operation not supported: %1$s")
    String operationNotSupported(String operation);

    @Message(id = 6, value = "Missing module name for the %1$s")
    String missingModuleName(String attribute);

    @Message(id = 7, value = "Runtime Exception:")
    String runtimeException();

    /**
     * Ids need not be consecutive: 8 and 10 are not used here, and the printed code comes from the
     * id as written, not from the method's position.
     */
    @Message(id = 9, value = "Name cannot be null or empty")
    String nullName();

    @Message(id = 11, value = "Argument %1$s is null")
    String nullArgument(String name);

    @Message(id = 12, value = "Unable to start the %1$s service")
    String unableToStartException(String service);

    @Message(id = 13, value = "Class not found: %1$s")
    String cnfe(String className);

    @Message(id = 15, value = "Security Exception")
    String securityException();

    @Message(id = 17, value = "Vault Reader Exception:")
    String vaultReaderException();

    @Message(id = 18, value = "Use the ResourceDescriptionResolver variant")
    String unsupportedOperationExceptionUseResourceDesc();

    @Message(id = 19, value = "Unsupported Operation")
    String unsupportedOperation();

    @Message(id = 22, value = "A security domain can have either an <authentication> or <authentication-jaspi> element, not both")
    String xmlStreamExceptionAuth();

    /**
     * Placeholders are positional printf specifiers, so the first argument fills %1$s and the
     * second fills %2$s: ("realm", "properties") gives "...either realm or properties must be
     * present".
     */
    @Message(id = 23, value = "Missing required attribute: either %1$s or %2$s must be present")
    String xmlStreamExceptionMissingAttribute(String attr1, String attr2);

    @Message(id = 24, value = "auth-module references a login module stack that does not exist: %1$s")
    String loginModuleStackIllegalArgument(String stack);

    @Message(id = 25, value = "Address did not contain a security domain name")
    String addressDidNotContainSecurityDomain();

    @Message(id = 26, value = "Vault is not initialized")
    String vaultNotInitializedException();

    @Message(id = 27, value = "Invalid User")
    String invalidUserException();

    @Message(id = 28, value = "Security Management not injected")
    String securityManagementNotInjected();

    @Message(id = 29, value = "Security realm '%1$s' not found.")
    String realmNotFound(String name);

    @Message(id = 31, value = "Failure calling CallbackHandler '%1$s'")
    String failureCallingSecurityRealm(String handler);

    @Message(id = 32, value = "No authentication cache for security domain '%1$s' available")
    String noAuthenticationCacheAvailable(String securityDomain);

    @Message(id = 33, value = "No UserPrincipalFound constructing RemotingConnectionPrincipal")
    String noUserPrincipalFound();

    @Message(id = 34, value = "Interrupted waiting for security domain '%1$s'")
    String interruptedWaitingForSecurityDomain(String securityDomain);

    @Message(id = 35, value = "Required security domain is not available '%1$s'")
    String requiredSecurityDomainServiceNotAvailable(String securityDomain);

    @Message(id = 38, value = "Keystore [%1$s] is not writable or not a file.")
    String keyStoreNotWritable(String keystore);

    @Message(id = 39, value = "Keystore password has to be specified.")
    String keyStorePasswordNotSpecified();

    @Message(id = 41, value = "Encryption directory is not a directory or does not exist (%1$s)")
    String encryptionDirectoryDoesNotExist(String directory);

    @Message(id = 42, value = "Cannot create encryption directory %1$s")
    String cannotCreateEncryptionDirectory(String directory);

    /**
     * The count arrives as a String and is printed as given; the range in the text is literal, its
     * upper end being Integer.MAX_VALUE.
     */
    @Message(id = 43, value = "Iteration count has to be within 1 - 2147483647, but it is %1$s.")
    String iterationCountOutOfRange(String iterationCount);

    @Message(id = 44, value = "Salt has to be exactly 8 characters long.")
    String saltWrongLength();

    /**
     * Ids 45 and 59 carry the same text but print as WFLYSEC0045 and WFLYSEC0059, so the two can
     * be told apart in output.
     */
    @Message(id = 45, value = "Exception encountered:")
    String securityVaultException();

    @Message(id = 46, value = "Vault alias has to be specified.")
    String vaultAliasNotSpecified();

    @Message(id = 48, value = "Vault configuration commands in WildFly for CLI:")
    String vaultConfigurationTitle();

    @Message(id = 49, value = "No console.")
    String noConsole();

    /**
     * Message.NONE drops the prefix: enterEncryptionDirectory() returns exactly "Enter directory
     * to store encrypted files:", with no code in front.
     */
    @Message(id = Message.NONE, value = "Enter directory to store encrypted files:")
    String enterEncryptionDirectory();

    @Message(id = Message.NONE, value = "Enter Keystore URL:")
    String enterKeyStoreURL();

    @Message(id = Message.NONE, value = "Enter Keystore password:")
    String enterKeyStorePassword();

    @Message(id = Message.NONE, value = "Enter 8 character salt:")
    String enterSalt();

    @Message(id = Message.NONE, value = "Enter iteration count as a number (e.g.: 44):")
    String enterIterationCount();

    @Message(id = Message.NONE, value = "Enter Keystore Alias:")
    String enterKeyStoreAlias();

    @Message(id = 56, value = "Initializing Vault")
    String initializingVault();

    @Message(id = 57, value = "Vault is initialized and ready for use")
    String vaultInitialized();

    @Message(id = 58, value = "Handshake with Vault complete")
    String handshakeComplete();

    @Message(id = 59, value = "Exception encountered:")
    String exceptionEncountered();

    @Message(id = Message.NONE, value = "Enter your password:")
    String enterYourPassword();

    /**
     * Unlike the prompts around it, this one has an id, so it returns "WFLYSEC0061: Enter again:"
     * with the code in front.
     */
    @Message(id = 61, value = "Enter again:")
    String passwordAgain();

    @Message(id = Message.NONE, value = "Values entered do not match")
    String passwordsDoNotMatch();

    @Message(id = Message.NONE, value = "Values match")
    String passwordsMatch();

    @Message(id = Message.NONE, value = "Problem occurred:")
    String problemOcurred();

    /**
     * The whole menu is one unprefixed string on a single line; the method supplies only this
     * text.
     */
    @Message(id = Message.NONE, value = "Please enter a Digit:: 0: Start Interactive Session 1: Remove Interactive Session 2: Exit")
    String interactiveCommandString();

    @Message(id = Message.NONE, value = "Starting an interactive session")
    String startingInteractiveSession();

    @Message(id = Message.NONE, value = "Removing the current interactive session")
    String removingInteractiveSession();

    @Message(id = 68, value = "Problem while parsing command line parameters:")
    String problemParsingCommandLineParameters();

    /**
     * The cmdLine entries are short unprefixed labels, each returned unchanged, e.g. cmdLineSalt()
     * gives "8 character salt".
     */
    @Message(id = Message.NONE, value = "Keystore URL")
    String cmdLineKeyStoreURL();

    @Message(id = Message.NONE, value = "Keystore password")
    String cmdLineKeyStorePassword();

    @Message(id = Message.NONE, value = "Directory containing encrypted files")
    String cmdLineEncryptionDirectory();

    @Message(id = Message.NONE, value = "8 character salt")
    String cmdLineSalt();

    @Message(id = Message.NONE, value = "Iteration count")
    String cmdLineIterationCount();

    @Message(id = Message.NONE, value = "Vault keystore alias")
    String cmdLineVaultKeyStoreAlias();

    @Message(id = Message.NONE, value = "Vault block")
    String cmdLineVaultBlock();

    @Message(id = Message.NONE, value = "Attribute name")
    String cmdLineAttributeName();

    @Message(id = Message.NONE, value = "Secured attribute value (such as password) to store")
    String cmdLineSecuredAttribute();

    @Message(id = Message.NONE, value = "Check whether the secured attribute already exists in the Vault")
    String cmdLineCheckAttribute();

    @Message(id = Message.NONE, value = "Help")
    String cmdLineHelp();

    /**
     * Ids 80 and 81 break the run of NONE labels, so these two results carry WFLYSEC0080 and
     * WFLYSEC0081.
     */
    @Message(id = 80, value = "Secured attribute (password) already exists.")
    String cmdLineSecuredAttributeAlreadyExists();

    @Message(id = 81, value = "Secured attribute (password) does not exist.")
    String cmdLineSecuredAttributeDoesNotExist();

    @Message(id = Message.NONE, value = "Enter your password again:")
    String enterYourPasswordAgain();

    @Message(id = Message.NONE, value = "Enter Keystore password again:")
    String enterKeyStorePasswordAgain();

    @Message(id = Message.NONE, value = "Remove secured attribute from the Vault")
    String cmdLineRemoveSecuredAttribute();

    @Message(id = Message.NONE, value = "Automatically create the keystore when it does not exist")
    String cmdLineAutomaticallyCreateKeystore();

    /**
     * A NONE message can still take arguments: messageAttributeRemovedSuccessfuly("vb::attr")
     * returns "Secured attribute vb::attr has been successfully removed from the vault" with no
     * code.
     */
    @Message(id = Message.NONE, value = "Secured attribute %1$s has been successfully removed from the vault")
    String messageAttributeRemovedSuccessfuly(String attribute);

    @Message(id = Message.NONE, value = "Secured attribute %1$s was not removed from the vault, check whether it exists")
    String messageAttributeNotRemoved(String attribute);

    @Message(id = Message.NONE, value = "Please enter a Digit:: 0: Store a secured attribute 1: Check whether a secured attribute exists 2: Remove secured attribute 3: Exit")
    String interactionCommandOptions();

    @Message(id = Message.NONE, value = "Task: Store a secured attribute")
    String taskStoreSecuredAttribute();

    @Message(id = Message.NONE, value = "Please enter secured attribute value (such as password)")
    String interactivePromptSecureAttributeValue();

    @Message(id = Message.NONE, value = "Please enter secured attribute value again")
    String interactivePromptSecureAttributeValueAgain();

    @Message(id = Message.NONE, value = "Enter Vault Block:")
    String interactivePromptVaultBlock();

    @Message(id = Message.NONE, value = "Enter Attribute Name:")
    String interactivePromptAttributeName();

    @Message(id = Message.NONE, value = "Task: Verify whether a secured attribute exists")
    String taskVerifySecuredAttributeExists();

    @Message(id = Message.NONE, value = "No value has been stored for %1$s")
    String interactiveMessageNoValueStored(String attribute);

    @Message(id = Message.NONE, value = "A value exists for %1$s")
    String interactiveMessageValueStored(String attribute);

    @Message(id = Message.NONE, value = "Task: Remove secured attribute")
    String taskRemoveSecuredAttribute();

    @Message(id = Message.NONE, value = "Action not specified")
    String actionNotSpecified();

    /**
     * This group starts at id 100, which prints as WFLYSEC0100 because the padding only fills up
     * to four digits.
     */
    @Message(id = 100, value = "Legacy security domain %1$s doesn't contain a valid JSSE configuration")
    String unableToLocateJSSEConfig(String legacyDomainName);

    @Message(id = 101, value = "Unable to locate a %1$s configuration in JSSE security domain %2$s")
    String unableToLocateComponentInJSSEDomain(String type, String jsseDomainName);

    /**
     * Three positional arguments fill the text in order: ("KeyManager", "X509", "other") gives
     * "WFLYSEC0102: Could not find a KeyManager of type X509 in the JSSE security domain other".
     */
    @Message(id = 102, value = "Could not find a %1$s of type %2$s in the JSSE security domain %3$s")
    String expectedManagerTypeNotFound(String managerName, String type, String jsseDomainName);

    @Message(id = 103, value = "Unable to create AuthorizationIdentity: no authenticated Subject was found")
    String unableToCreateAuthorizationIdentity();

    /**
     * The container name fills the first slot and the cache name the second: ("web", "local")
     * gives "WFLYSEC0104: Default web cache capability missing. Assuming local as default-cache."
     */
    @Message(id = 104, value = "Default %1$s cache capability missing. Assuming %2$s as default-cache.")
    String defaultCacheRequirementMissing(String containerName, String cacheName);
}
